/*
 * Logs failures from activity setup, menus, activity results and data loading, then shows an error
 * dialog by numeric id through Activity.showDialog. createErrorDialog builds the Dialog for such
 * an id and returns null for ids it does not map. For data-loading errors, handleDataTaskError3
 * turns a LoginException code into a dialog id through getDialogCodeForError, falling back to 1969
 * for other errors. The three session methods start, resume and close analytics sessions, and they
 * do nothing unless AppPreferences reports the opt-in dialog as displayed.
 */
package com.melnofen.android.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.MenuItem;

import com.melnofen.android.core.activity_helpers.DataLoadView;
import com.melnofen.android.core.activity_helpers.LocalyticsAware;
import com.melnofen.android.core.dialog.ErrorDialog;
import com.melnofen.android.core.dialog.NetworkErrorRetryDialog;
import com.melnofen.android.core.dialog.NetworkErrorRetryDialogAlt;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.logging.Logger;
import com.melnofen.api.LoginException;
import com.c.a.e;

import java.util.Date;
import java.util.Set;

/**
 * Basic strategies for handling exceptions. Ideally all errors are logged but an error dialog of some sort needs to be selected depending on
 * the context the error was encountered in.
 */
public class ErrorDialogUtil
{
    // Dialog ids that are shown as a plain, non-retry error dialog.
    private static final Set DIALOG_CODES = CollectionUtils.setOf(new Integer[] { Integer.valueOf(1999), Integer.valueOf(2000), Integer.valueOf(2009), Integer.valueOf(1969), Integer.valueOf(2001), Integer.valueOf(2002), Integer.valueOf(1970), Integer.valueOf(2011), Integer.valueOf(2012), Integer.valueOf(2244), Integer.valueOf(3001), Integer.valueOf(3006), Integer.valueOf(3007), Integer.valueOf(3000), Integer.valueOf(3005), Integer.valueOf(3008), Integer.valueOf(3014), Integer.valueOf(2245), Integer.valueOf(3015), Integer.valueOf(3016) });

    /**
     * Logs with the activity's class name and shows dialog 2009, the same id handleStartViewError
     * uses.
     */
    public static void handleCreateActionError(Exception ex, Activity activity)
    {
        Logger.error("Unable to create action <" + activity.getClass().getName() + ">", ex);
        activity.showDialog(2009);
    }

    public static void handleStartViewError(Exception ex, Activity activity)
    {
        Logger.error("Unable to start view <" + activity.getClass().getName() + ">", ex);
        activity.showDialog(2009);
    }

    /**
     * The list position goes into the log message only; the dialog id does not depend on it.
     */
    public static void handleListItemError(int pos, Exception ex, Activity activity)
    {
        Logger.error("Unable to go to list item view for <" + activity.getClass().getName() + "> and item <" + pos + ">", ex);
        activity.showDialog(1999);
    }

    public static void handleCreateMenuError(Exception ex, Activity activity)
    {
        Logger.error("Unable to create menu for <" + activity.getClass().getName() + ">", ex);
        activity.showDialog(2001);
    }

    public static void handleCreateContextMenuError(Exception ex, Activity activity)
    {
        Logger.error("Unable to create context menu for <" + activity.getClass().getName() + ">", ex);
        activity.showDialog(2011);
    }

    /**
     * The menu item is logged through its string form before dialog 2002 is shown.
     */
    public static void handleMenuClickError(MenuItem item, Exception ex, Activity activity)
    {
        Logger.error("Failure on menuclick for <" + activity.getClass().getName() + "> and item <" + item + ">", ex);
        activity.showDialog(2002);
    }

    public static void handleContextMenuClickError(MenuItem item, Exception ex, Activity activity)
    {
        Logger.error("Failure when clicking on context menu for <" + activity.getClass().getName() + "> and item <" + item + ">", ex);
        activity.showDialog(2012);
    }

    /**
     * Both codes are logged for diagnosis, but the dialog is 2002, the same one a failed menu
     * click shows.
     */
    public static void handleActivityResultError(Exception ex, Activity activity, int requestCode, int resultCode)
    {
        Logger.error("Failure when receiving activity result for <" + activity.getClass().getName() + ">. requestCode was <" + requestCode + "> and resultCode was <" + resultCode + ">", ex);
        activity.showDialog(2002);
    }

    /**
     * Checks run in order and the first match wins, so 3000 and 3001 get an ErrorDialog built with
     * true even though they are also in DIALOG_CODES. Examples: 1909 gives ErrorDialog(true); 3008
     * gives the alternate retry dialog; 2244 is in the set and gives ErrorDialog(false); an
     * unlisted id such as 42 gives null.
     */
    public static Dialog createErrorDialog(int dialogId, Activity activity)
    {
        Dialog dialog = null;
        if (dialogId == 1909 || dialogId == 3000 || dialogId == 3001)
        {
            dialog = new ErrorDialog(activity, dialogId, true);
        }
        else if (dialogId == 3008)
        {
            dialog = new NetworkErrorRetryDialogAlt(activity, dialogId);
        }
        else if (dialogId == 3015 || dialogId == 3016)
        {
            dialog = new NetworkErrorRetryDialog(activity, dialogId);
        }
        else
        {
            // 1910 is not in DIALOG_CODES, so it needs its own branch to get a non-retry
            // ErrorDialog.
            if (dialogId == 1910)
            {
                dialog = new ErrorDialog(activity, dialogId, false);
            }
            else if (DIALOG_CODES.contains(Integer.valueOf(dialogId)))
            {
                dialog = new ErrorDialog(activity, dialogId, false);
            }
        }

        // Null for any id none of the branches matches.
        return dialog;
    }

    /**
     * Shows the appropriate error dialog for the exception provided.
     *
     * @param error  The Throwable you wish to report
     * @param activity  The activity to be used to show the dialog
     * @param requestSpec  a RequestSpec for the task you want to report(Can be null)
     */
    public static void handleDataTaskError3(Throwable error, DataLoadView activity, RequestSpec requestSpec)
    {
        // 1969 is used for every error that is not a LoginException, including an
        // OutOfMemoryError.
        int dialogId = 1969;
        // The DataLoadView passed in must also be an Activity, or this cast throws
        // ClassCastException.
        final Activity act = (Activity) activity;
        if (error instanceof OutOfMemoryError)
        {
            Logger.error("ActivityUtil handleDataTaskError() error", error);
            // Memory errors clear DataRequestManager's cache, then fall through to the usual
            // logging and dialog.
            DataRequestManager.getInstance().clearCache();
        }

        if (error instanceof LoginException)
        {
            final LoginException le = (LoginException) error;
            final String code = le.getCode();
            Logger.debug("Got errorCode exception with code <" + code + ">, detail <" + le.getDetail() + ">");
            // requestSpec may be null here; getDialogCodeForError treats null like a GET.
            dialogId = getDialogCodeForError(code, requestSpec);
        }

        Logger.error("Unable to load data for <" + activity.getClass().getName() + ">", error);
        act.showDialog(dialogId);
    }

    /**
     * The constant is always the receiver of equals, so a null code matches no branch, is logged
     * at debug and yields 1969, as any unknown code does.
     */
    public static int getDialogCodeForError(String code, RequestSpec requestSpec)
    {
        int dialogId = 1969;
        if ("CONNECTION_TIMEOUT_ERROR".equals(code))
        {
            // Timeouts are split by HTTP operation: a spec with "POST" gives 1910, while "GET" or
            // a null spec gives 1909, and createErrorDialog builds the two ids with different
            // ErrorDialog flags.
            if ((requestSpec != null) && (!requestSpec.getOperation().equals("GET")))
            {
                dialogId = 1910;
            }
            else
            {
                dialogId = 1909;
            }
        }
        else if ("UNKNOWN_HOST_EXCEPTION".equals(code))
        {
            dialogId = 3000;
        }
        else if ("SSL_EXCEPTION".equals(code))
        {
            dialogId = 3001;
        }
        else if ("SOCKET_EXCEPTION".equals(code))
        {
            dialogId = 3005;
        }
        else if ("NOT_ALLOWED".equals(code))
        {
            dialogId = 2244;
        }
        else if ("API_DISABLED".equals(code))
        {
            dialogId = 2245;
        }
        else if ("NO_CONNECTION".equals(code))
        {
            dialogId = 3008;
        }
        else if ("LOGIN_FAILED".equals(code))
        {
            dialogId = 3014;
        }
        else if ("CARRIER_ACCESS_FORBIDDEN".equals(code))
        {
            dialogId = 3015;
        }
        else if ("WIFI_ACCESS_FORBIDDEN".equals(code))
        {
            dialogId = 3016;
        }
        else
        {
            Logger.debug("'expected' error that we don't have a dialog type for: " + code);
        }

        return dialogId;
    }

    /**
     * Only logs; no dialog is shown for onStop failures.
     */
    public static void handleStopError(Exception ex, Activity activity)
    {
        Logger.error("Exception in onStop for activity <" + activity + ">", ex);
    }

    /**
     * With opt-in shown, the central module and contexts that are not LocalyticsAware only record
     * the current time as last app access. Otherwise b() and then c() are called on the context's
     * session, and nothing happens if it has none.
     */
    public static void closeSession(final Context context)
    {
        if (new AppPreferences(context).isOptInDialogDisplayed())
        {
            if (NavigationUtils.isInCentralModule() || !(context instanceof LocalyticsAware))
            {
                new AppPreferences(context).setLastAppAccess(new Date());
            }
            else
            {
                final e session = ((LocalyticsAware) context).getLocalyticsSession();

                if (session != null)
                {
                    session.b();
                    session.c();
                }
            }
        }
    }

    /**
     * Mirrors closeSession: the non-Localytics path obtains AnalyticsSession for the context and
     * stamps the last access date, while the Localytics path calls a() on an existing session.
     */
    public static void openSession(final Context context)
    {
        if (new AppPreferences(context).isOptInDialogDisplayed())
        {
            if (NavigationUtils.isInCentralModule() || !(context instanceof LocalyticsAware))
            {
                AnalyticsSession.getInstance(context);
                new AppPreferences(context).setLastAppAccess(new Date());
            }
            else
            {
                final e session = ((LocalyticsAware) context).getLocalyticsSession();
                if (session != null)
                    session.a();
            }
        }
    }

    /**
     * Builds a new session from the application context and getLocalyticsKey(), then stores it on
     * the activity before using it, so later openSession and closeSession calls find it. The
     * context must be an Activity for the cast below. The screen tag is passed only when it is
     * non-null.
     */
    public static void startScreenSession(final Context context)
    {
        if (new AppPreferences(context).isOptInDialogDisplayed())
        {
            if (!NavigationUtils.isInCentralModule() && context instanceof LocalyticsAware)
            {
                final LocalyticsAware localyticsAware = (LocalyticsAware) context;
                final e session = new e(((Activity) localyticsAware).getApplicationContext(), LocalyticsUtil.getLocalyticsKey());
                localyticsAware.setLocalyticsSession(session);

                session.a();
                final String screenName = localyticsAware.getLocalyticsTag();
                if (screenName != null)
                {
                    session.a(screenName);
                    // The verbose screen log is written only when HostConfig does not report an
                    // internal release.
                    if (!HostConfig.isInternalRelease())
                        Log.v("Localytics", "Logging screen: " + screenName);
                }
                session.c();
            }
        }
    }
}
