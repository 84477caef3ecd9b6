/*
 * Base activity that routes request errors, dialog creation and activity results through
 * LoginErrorHandler, falling back to ErrorDialogUtil when handling a result throws.
 */
package com.melnofen.android.learn.base;

import android.app.Dialog;
import android.content.Intent;

import com.melnofen.android.core.activity_helpers.BaseActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.learn.util.LoginErrorHandler;

public abstract class LearnActivity extends BaseActivity
{
	@Override
	public void handleTaskException(Throwable t, Class taskClass, RequestSpec task)
	{
        LoginErrorHandler.handleError(t, this, task);
	}
	
    @Override
    protected Dialog onCreateDialog(int id)
    {
        return LoginErrorHandler.createDialog(id, this);
    }

    /**
     * Declared final, so subclasses cannot bypass this routing.
     */
    @Override
    final protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            // The login handler sees every result first; only results it declines reach super, and
            // an exception from either path is passed to ErrorDialogUtil with the request and
            // result codes.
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
