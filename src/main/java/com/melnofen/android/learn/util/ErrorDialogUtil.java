package com.melnofen.android.learn.util;

import android.app.Activity;
import android.content.Context;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.learn.tasks.GradeItemTask;
import com.melnofen.android.learn.widget.RecentActivityWidget;

/**
 * Logout of the learn module. logout asks the server to end the session (the EmptyResponse goes to
 * the screens' listeners) and takes this device off push notifications (GradeItem); the screen then
 * calls finishLogout, which ends the session here and goes back to main.
 */
public class ErrorDialogUtil {

    public static void logout(Context context, DataRequestManager manager) {
        // The push removal still needs the session, so it is queued before the logout request.
        new GradeItemTask(context.getApplicationContext()).execute();
        manager.requestData(LearnRequests.logout(context));
    }

    public static void finishLogout(Activity activity, DataRequestManager manager, Object result) {
        DataCallUtil.clearSession(activity);
        manager.clearRequests();
        manager.clearCache();
        new AppPreferences(activity).setUserLoggedIn(false);
        RecentActivityWidget.sendUpdateBroadcast(activity, "ACTION_LOGOUT_EVENT_REFRESH");
        NavigationUtils.returnToMain(activity);
        activity.finish();
    }

    /** The logout screens own their progress dialogs and hide them themselves; nothing is held here. */
    public static void dismiss() {
    }
}
