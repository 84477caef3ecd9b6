/*
 * Logs a fragment's failure to create an action, start or create a view, or load data, then shows
 * an ErrorDialogFragment with a dialog id through the fragment's activity. Each public method
 * builds its log message from the fragment's class name and passes a fixed id to show. The
 * data-task method is the exception: it can take its id from ErrorDialogUtil instead.
 */
package com.melnofen.android.core.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.melnofen.android.core.dialog.ErrorDialogFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.api.LoginException;
import com.melnofen.logging.Logger;

/**
 * ErrorDialogUtil's strategies for fragments: log, then show the error dialog fragment for the id.
 * A fragment without an activity only logs.
 */
public class ErrorDialogUtils
{
    public static void handleActionError(Exception ex, Fragment fragment)
    {
        Logger.error("Unable to create action <" + fragment.getClass().getName() + ">", ex);
        show(fragment, 2009);
    }

    public static void handleViewError(Exception ex, Fragment fragment)
    {
        Logger.error("Unable to start view <" + fragment.getClass().getName() + ">", ex);
        show(fragment, 2009);
    }

    public static void handleViewCreateError(Exception ex, Fragment fragment)
    {
        Logger.error("Unable to create view <" + fragment.getClass().getName() + ">", ex);
        show(fragment, 2000);
    }

    /**
     * Starts from id 1969, and a LoginException swaps in the id that ErrorDialogUtil maps from its
     * code and the request spec. An OutOfMemoryError is logged here and again below, and
     * DataRequestManager's cache is cleared in between.
     */
    public static void handleDataTaskError2(Throwable error, Fragment fragment, RequestSpec requestSpec)
    {
        int dialogId = 1969;
        if (error instanceof OutOfMemoryError)
        {
            Logger.error("ErrorDialogUtils handleDataTaskError2() error", error);
            DataRequestManager.getInstance().clearCache();
        }
        if (error instanceof LoginException)
        {
            dialogId = ErrorDialogUtil.getDialogCodeForError(((LoginException) error).getCode(), requestSpec);
        }
        Logger.error("Unable to load data for <" + fragment.getClass().getName() + ">", error);
        show(fragment, dialogId);
    }

    private static void show(Fragment fragment, int dialogId)
    {
        // A detached fragment has no activity, so nothing is shown and only the log entry remains.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null)
        {
            ErrorDialogFragment.show(activity, dialogId);
        }
    }
}
