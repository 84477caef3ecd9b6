/*
 * Shows a logout confirmation as a dialog-styled activity; the launching Intent supplies its
 * title, its message and an optional analytics event. Confirm logs that event if present, shows a
 * progress dialog, then either sends a server logout or, with no network, calls populateView
 * directly. populateView finishes the local logout and hides the progress dialog. Task failures go
 * through doPopulateView(null). Cancel simply finishes, and Back does nothing.
 */
package com.melnofen.android.learn.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.learn.base.LearnActivity;
import com.melnofen.android.learn.util.ErrorDialogUtil;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.logging.Logger;
import com.melnofen.core.response.parsers.empty.EmptyResponse;

import java.util.HashMap;

public class ConfirmLogoutDialogActivity extends LearnActivity implements View.OnClickListener {
    private static final int layoutId = LayoutIds.confirm_logout_dialog;
    /**
     * Created only when logout is confirmed, so it stays null until then; populateView checks for
     * that.
     */
    private ProgressDialog progressDialog;

    /**
     * Nothing loads when the dialog opens; the only request is the logout sent from onClick.
     */
    @Override
    public void startDataLoad() {
    }

    @Override
    public void safeOnCreate(Bundle savedInstanceState) {
        Intent i = getIntent();
        // Without a "title" extra, the title falls back to the confirm_logout resource.
        int titleId = i.getIntExtra("title", ResourceIds2.confirm_logout);
        DialogHelper.setupDialogActivity(this, layoutId, DrawableIds.dialog_login_logout, titleId);
        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LinearLayout mainLayout = (LinearLayout) findViewById(ViewIds.confirm_logout_dialog);
        // The minimum width is three quarters of the display width: for example, a 1080 px display
        // gives (int)(1080 * 0.75) = 810 px.
        mainLayout.setMinimumWidth((int) (width * 0.75));
        boolean has_outstanding_downloads = i.getBooleanExtra("has_outstanding_downloads", false);
        TextView confirmMessage = (TextView) findViewById(ViewIds.confirm_message);
        int default_confirm_message = (has_outstanding_downloads ? ResourceIds2.stop_downloads : ResourceIds2.confirm_logout_message);
        // An explicit "message" extra wins. Without it, the text is stop_downloads when downloads
        // are outstanding, otherwise confirm_logout_message.
        int message = i.hasExtra("message")
                ? i.getIntExtra("message", -1)
                : default_confirm_message;
        confirmMessage.setText(message);

        Button submit_logout = (Button) findViewById(ViewIds.submit_logout_button);
        Button cancel_logout = (Button) findViewById(ViewIds.cancel_logout_button);
        submit_logout.setOnClickListener(this);
        cancel_logout.setOnClickListener(this);

        // Registers EmptyResponse as the result type this activity listens for through its
        // data-load helper.
        _dataLoadHelper.setListenerClasses(EmptyResponse.class);
    }

    /**
     * Left empty so Back cannot close the dialog; only the two buttons leave it.
     */
    @Override
    public void onBackPressed () {
    }
    
    @Override
    public void onClick(View v) {
        Logger.warn("Got click on view <" + v.getId() + ">");

        if (v.getId() == ViewIds.submit_logout_button) {
            // log out
            Intent i = getIntent();
            String eventName = i.getStringExtra("event");
            // The attributes are a serializable HashMap stored inside this bundle under the same
            // "event_attributes" key; the cast below is unchecked.
            Bundle eventAttributesBundle = i.getBundleExtra("event_attributes");
            // Without an "event" extra, nothing is logged, and any attributes are ignored.
            if (eventName != null) {
                LocalyticsUtil.logEventWithAttributes(this, eventName, null,
                    eventAttributesBundle != null
                            ? (HashMap<String, String>) eventAttributesBundle.getSerializable("event_attributes")
                            : null);
            }
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(this.getString(ResourceIds2.logging_out));
            progressDialog.show();
            // Both branches leave the progress dialog showing until populateView dismisses it.
            if (DataCallUtil.isNetworkAvailable(this)) {
                ErrorDialogUtil.logout(this, _dataLoadHelper.listeners);
            } else {
                // Not able to log out from the server, so just log out locally.
                populateView(null);
            }
        } else if (v.getId() == ViewIds.cancel_logout_button) {
            finish();
        }
    }
    

    @Override
    public void handleTaskException(Throwable t, Class task, RequestSpec spec) {
        doPopulateView(null);
    }

    @Override
    protected void populateView(Object object) {
        // The local logout is finished before the progress dialog is dismissed, so a failed
        // dismissal cannot skip it.
        ErrorDialogUtil.finishLogout(this, _dataLoadHelper.listeners, null);
        // dismiss can throw if the dialog's window is already gone; that is caught and only
        // logged.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.warn("Unable to hide dialog.  Screen might have been rotated", e);
        }
    }

}
