/*
 * Settings screen with a logout button and a link/unlink button whose label follows the current
 * session state. The progress dialog is prepared with the logging-out message. While the screen is
 * resumed, the data-load helper listens for GradeItem and EmptyResponse results. A result or an
 * error of either type finishes the logout and dismisses the dialog.
 */
package com.melnofen.android.learn.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.melnofen.android.core.activity_helpers.BaseActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DropboxSessionHelper;
import com.melnofen.android.learn.grades.GradeItem;
import com.melnofen.android.learn.util.ErrorDialogUtil;
import com.melnofen.core.response.parsers.empty.EmptyResponse;

public class GeneralActivity extends BaseActivity
{
  ProgressDialog progressDialog;
  Button dropboxButton;
  @Override
  public void safeOnCreate(Bundle savedInstanceState)
  {
    setContentView(com.melnofen.android.resources.LayoutIds.general_layout);
    // Created and given its message here but not shown here. hideProgress dismisses it only if it
    // is showing.
    this.progressDialog = new ProgressDialog(this);
    String message = getString(com.melnofen.android.resources.ResourceIds2.logging_out);
    this.progressDialog.setMessage(message);
    Button logoutButton = (Button)findViewById(com.melnofen.android.resources.ViewIds.logout_button);
    LogoutClickListener logoutClickListener = new LogoutClickListener(this);
    logoutButton.setOnClickListener(logoutClickListener);
    // This session state decides only the initial label. safeOnActivityResult changes the label
    // afterwards.
    boolean isLinked = ((com.dropbox.client2.android.a_2) new DropboxSessionHelper(this).getSession().a()).h();
    this.dropboxButton = ((Button)findViewById(com.melnofen.android.resources.ViewIds.link_unlink_dropbox_button));
    if (isLinked)
    {
      this.dropboxButton.setText(com.melnofen.android.resources.ResourceIds2.unlink_dropbox);
    }
    else
    {
      this.dropboxButton.setText(com.melnofen.android.resources.ResourceIds2.link_dropbox);
    }
    DropboxLinkClickListener dropboxLinkClickListener = new DropboxLinkClickListener(this);
    this.dropboxButton.setOnClickListener(dropboxLinkClickListener);
    this._dataLoadHelper.setListenerClasses(GradeItem.class, EmptyResponse.class);
  }

  @Override
  protected void safeOnActivityResult(int requestCode, int responseCode, Intent data)
  {
    // Only request code 5 together with result code 5 switches the label to unlink. Every other
    // result leaves the label unchanged.
    if ((requestCode == 5) && (responseCode == 5))
      this.dropboxButton.setText(com.melnofen.android.resources.ResourceIds2.unlink_dropbox);
  }

  @Override
  protected void safeOnResume()
  {
    // Registration here pairs with removal in safeOnPause, so the activity receives results only
    // while it is in the foreground.
    this._dataLoadHelper.registerListener(this);
  }

  @Override
  protected void safeOnPause()
  {
    this._dataLoadHelper.unregisterListener(this);
  }

  @Override
  public void startDataLoad()
  {
  }

  @Override
  public void handleTaskException(Throwable error, Class taskClass, RequestSpec spec)
  {
    // Errors for the two logout-related types end the logout the same way a success does. Errors
    // of any other type go to the base handler.
    if ((EmptyResponse.class.equals(taskClass)) || (GradeItem.class.equals(taskClass)))
      hideProgress();
    else
      super.handleTaskException(error, taskClass, spec);
  }

  private void hideProgress()
  {
    // Finishes the logout through the shared listeners, then dismisses the dialog. The null and
    // isShowing checks let this run more than once without failing.
    ErrorDialogUtil.finishLogout(this, this._dataLoadHelper.listeners, null);
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
      this.progressDialog.dismiss();
  }

  @Override
  protected void populateView(Object data)
  {
    hideProgress();
  }

  @Override
  public String getLocalyticsTag()
  {
    return "Setting General";
  }
}
