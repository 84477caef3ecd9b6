/*
 * Drives the recent-activity home screen widget: the provider turns widget broadcasts into starts
 * and stops of UpdateService, and the service decides what to show and pushes it through
 * updateViews. On each start the service registers itself as a FeedIndex listener, shows the
 * refreshing views, then either shows the login prompt (no purchase, not logged in, failed login)
 * or requests the dashboard. The dashboard result comes back through doPopulateView and errors
 * through handleTaskException, each ending in another updateViews call. State codes 41, 42 and 43
 * select the refreshing, feed and login-prompt layouts.
 */
package com.melnofen.android.learn.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.melnofen.logging.Logger;
import com.melnofen.feed.FeedIndex;
import com.melnofen.core.response.parsers.login.LoginResponse;
import com.melnofen.school.config.School;
import com.melnofen.android.core.activity_helpers.ListHeaderHelper;
import com.melnofen.android.core.activity_helpers.PopulatableView;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AccountUtils;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.Credentials;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.core.util.ServiceUtils;
import com.melnofen.android.core.widget.BaseWidgetProvider;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.util.LearnRequests;

public class RecentActivityWidget extends BaseWidgetProvider {

    public static class UpdateService extends Service implements PopulatableView {
        /**
         * Index of the first feed item shown; RecentActivityViews wraps it into range on every
         * feed update.
         */
        public static int currentIndex = 0;

        @Override
        public void onStart(Intent intent, int startId) {
            Logger.info("UpdateService.onStart");
            // The listener is added before requestDashboard runs, so the result of that request
            // has a receiver.
            DataRequestManager.getInstance().addListener(this, FeedIndex.class);
            // Showing the refreshing views first changes the widget at once, whichever branch
            // follows.
            updateViews(this, 41, null);

            AppPreferences preferences = new AppPreferences(this);
            boolean noUserLoggedIn = !preferences.isUserLoggedIn();
            // onReceive sets this extra only for ACTION_LOGIN_EVENT_REFRESH; a null intent or
            // missing extras count as false.
            boolean doLoginInWidget = intent != null && intent.getExtras() != null && intent.getExtras().getBoolean("doLoginInWidget", false);

            ActivityLoadingHelper helper = new ActivityLoadingHelper(this);
            // The purchase check comes first, so an account with no purchase sees the login prompt
            // even when logged in.
            if (helper.hasNoPurchase()) {
              Logger.info("Not starting RecentActivityWidget because the user hasn't made a purchase");
              updateViews(this, 43, null);
            } else if (noUserLoggedIn) {
              if (doLoginInWidget) {
                LoginResponse response = doLogin(this);
                boolean nullResponse = response == null;
                // Login counts as failed when doLogin returned null, returned the sentinel id it
                // uses for missing stored credentials, or the response has no valid project;
                // short-circuit evaluation keeps response from being dereferenced when null.
                if (nullResponse || "NOTAUSERID##INSTEAD##ITSAFLAGVALUE###ALSO,DESSERTTOPPING".equals(response.getUserId()) || !response.hasValidProject()) {
                  Logger.info("login failed. response.null? <" + nullResponse + ">");
                  updateViews(this, 43, null);
                  return;
                }
                requestDashboard();
                return;
              }
              // Not logged in and no login requested: show the login prompt and request no data.
              updateViews(this, 43, null);
            } else {
              requestDashboard();
            }
        }

        @Override
        public IBinder onBind(Intent arg0) {
            return null;
        }

        @Override
        public void doPopulateView(Object object) {
            Logger.info("UpdateService.doPopulateView");
            FeedIndex index = (FeedIndex) object;
            // A null result is ignored, leaving the refreshing views in place.
            if (index != null) {
                updateViews(this, 42, index);
            }
        }

        @Override
        public boolean hasBeenPopulated() {
            return false;
        }

        @Override
        public void handleTaskException(Throwable e, Class taskClass, RequestSpec requestSpec) {
            Logger.error("UpdateService.handleTaskException: something went wrong, got exception: ", e);
            // Any request failure shows the login prompt, the same views used for a failed login.
            updateViews(this, 43, null);
        }

        private void requestDashboard() {
            Logger.info("UpdateService.requestDashboard");
            RequestSpec requestSpec = LearnRequests.getDashboard(getApplicationContext(), true);
            ListHeaderHelper task = new ListHeaderHelper();
            // The cache entry for this spec is dropped before requestData runs; the outcome
            // reaches this service through doPopulateView or handleTaskException.
            task.listeners.removeFromCache(requestSpec);
            (task.listeners).requestData(requestSpec);
        }

        /**
         * Returns the sentinel response when no credentials are stored for the stored account id,
         * null when school info is missing or an exception is caught before login returns, and
         * otherwise whatever WidgetLoginTask.login returns.
         */
        private LoginResponse doLogin(Context context) {
            Logger.info("UpdateService.doLogin");
            LoginResponse response = null;
            String storedId = AccountUtils.getStoredId(context);
            Credentials storedUserPass = AccountUtils.loadAccountCredentials(context, storedId);
            if (storedUserPass == null) {
                Logger.info("stored userpass is null");
                response = new LoginResponse("NOTAUSERID##INSTEAD##ITSAFLAGVALUE###ALSO,DESSERTTOPPING");
            } else {
                try {
                    School schoolInfo2 = DataCallUtil.getSchoolInfo2();
                    if (schoolInfo2 != null) {
                        boolean loginFirst = schoolInfo2.canSslUserLogin();
                        // shouldSSL is false, and the school's canSslUserLogin result goes in as
                        // the keepCookies argument.
                        WidgetLoginTask widgetLoginTask = new WidgetLoginTask(context, storedUserPass.getUsername(), storedUserPass.getPassword(), false, loginFirst);
                        response = widgetLoginTask.login();
                        if (response == null) {
                            Logger.info("login response is null");
                        } else {
                            Logger.info("login response is good");
                            Logger.info("userId = <" + response.getUserId() + ">");
                        }

                    }
                } catch (Exception e) {
                    Logger.error("caught logging in", e);
                }
            }
            return response;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.info("RAW.onReceive( action = " + action + " )");
        // Both handlers run for every action and act only on their own widget actions, before the
        // refresh routing below.
        handleEnabledOrUpdate(action, context, getWidgetId(intent), RecentActivityWidget.UpdateService.class);
        handleDeleted(action, context, getWidgetId(intent), RecentActivityWidget.UpdateService.class);

        // The running check uses the service's binary class name, with the $ separator for a
        // nested class.
        boolean inService = ServiceUtils.isServiceRunning(context, "com.melnofen.android.learn.widget.RecentActivityWidget$UpdateService");
        if (inService) {
            // The three refresh actions restart the service only while it is running; otherwise,
            // and for any other action, the base provider handles the broadcast.
            if ("ACTION_LOGIN_EVENT_REFRESH".equals(action) || "ACTION_REFRESHING".equals(action) || "ACTION_LOGOUT_EVENT_REFRESH".equals(action)) {
                Intent serviceIntent = new Intent(context, RecentActivityWidget.UpdateService.class);

                if ("ACTION_LOGIN_EVENT_REFRESH".equals(action)) {
                    //Then this is an intentional call from the user logged in event, which will end up calling back the login call
                    serviceIntent.putExtra("doLoginInWidget", true);
                }
                serviceIntent.setAction(action);
                context.startService(serviceIntent);
            } else {
                super.onReceive(context, intent);
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.info("Got onUpdate for <" + appWidgetIds.length + "> updating dashboard");
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void handleEnabledOrUpdate(String action, Context context, int widgetId, Class widgetClass) {
        if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equalsIgnoreCase(action)
                || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equalsIgnoreCase(action)) {
            Intent intent = new Intent(context, widgetClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(intent);
        }
    }

    @Override
    public void handleDeleted(String action, Context context, int widgetId, Class widgetClass) {
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equalsIgnoreCase(action)) {
            // A widget id of 0 skips both the service stop and onDeleted.
            if (widgetId != 0) {
                context.stopService(new Intent(context, widgetClass));
                onDeleted(context, new int[]{widgetId});
            }
        }
    }

    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The service starts only if NavigationUtils confirms widget ids for this provider.
        if (NavigationUtils.hasWidgetIds(appWidgetManager, context, RecentActivityWidget.class, appWidgetIds)) {
            context.startService(new Intent(context, RecentActivityWidget.UpdateService.class));
        }
    }

    /**
     * Updates the widget for a state: 41 refreshing, 42 showing the given feed, anything else the login prompt.
     */
    public static void updateViews(Context context, int state, FeedIndex feedIndex) {
        RemoteViews updateViews = null;
        switch (state) {
            case 41:
                updateViews = RecentActivityViews.buildRefreshingViews(context);
                break;
            case 42:
                if (feedIndex == null) {
                    updateViews = RecentActivityViews.buildLoginFailedViews(context);
                } else {
                    updateViews = RecentActivityViews.buildUpdateViews(context, feedIndex);
                }
                break;
            default:
                updateViews = RecentActivityViews.buildLoginFailedViews(context);
                break;
        }
        // The ComponentName names the provider class, so every placed instance of the widget
        // receives the same views.
        ComponentName componentName = new ComponentName(context, RecentActivityWidget.class);
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, updateViews);
    }

    /**
     * Broadcasts actionName to this provider, where onReceive routes the refresh actions to
     * UpdateService.
     */
    public static void sendUpdateBroadcast(Context context, String actionName) {
        Logger.info("RAW.sendUpdateBroadcast");
        Intent intent = new Intent(context, RecentActivityWidget.class);
        intent.setAction(actionName);
        context.sendBroadcast(intent);
    }
}
