/*
 * List-based counterpart of LearnActivity with the same dialog and activity-result routing through
 * LoginErrorHandler. handleTaskException differs: a LoginException with one of four
 * connection-failure codes is logged, turned into a dialog chosen from the code and task, and
 * shown as a sign on the data load helper. Every other error, including other LoginException
 * codes, goes to LoginErrorHandler. It also exposes launchIntent, which starts as null and is
 * never set in this class.
 */
package com.melnofen.android.learn.base;

import android.app.Dialog;
import android.content.Intent;

import com.melnofen.api.LoginException;
import com.melnofen.android.core.activity_helpers.BaseListActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.learn.util.LoginErrorHandler;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.logging.Logger;

abstract public class LearnBaseActivity extends BaseListActivity
{
	Intent launchIntent = null;

    public Intent getLaunchIntent()
    {
        return launchIntent;
    }

	@Override
	public void handleTaskException(Throwable t, Class taskClass, RequestSpec task)
	{
		boolean handled = false;
		
		if(t instanceof LoginException)
		{
			LoginException loginException = (LoginException)t;
			// Comparisons below call equals on the literals, so a null code simply matches none of
			// them.
			String errorCode = loginException.getCode();
			
			// Connection problems get a dialog instead of the login error handling
			if("UNKNOWN_HOST_EXCEPTION".equals(errorCode) ||
			   "NO_CONNECTION".equals(errorCode) ||
			   "SSL_EXCEPTION".equals(errorCode) ||
			   "SOCKET_EXCEPTION".equals(errorCode))
			{
				handled = true;
				Logger.info("Got an exception ", t);
				// The dialog id depends on both the error code and the failed task, and showDialog
				// later reaches onCreateDialog below.
				int dialogCode = ErrorDialogUtil.getDialogCodeForError(errorCode, task);
				showDialog(dialogCode);
				
				// Puts the white empty sign in the list area after a connection failure.
				dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.empty);
			}
		}
		
		// This is reached for non-login errors and for login errors whose code is not one of the
		// four connection codes.
		if(handled == false)
		{
            LoginErrorHandler.handleError(t, this, task);
		}
	}
	
    @Override
    protected Dialog onCreateDialog(int id)
    {
        return LoginErrorHandler.createDialog(id, this);
    }

    @Override
    final protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The login handler runs first; super handles only declined results, and any exception
        // goes to ErrorDialogUtil.
        try
        {
            boolean handled = LoginErrorHandler.onActivityResult(this, requestCode, resultCode, data);

            if (!handled)
            {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
        catch (Exception e)
        {
            ErrorDialogUtil.handleActivityResultError(e, this, requestCode, resultCode);
        }
    }
}
