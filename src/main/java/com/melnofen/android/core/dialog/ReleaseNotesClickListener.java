/*
 * Closes the release notes dialog activity it was given by calling its finishWithResult with the
 * fixed result code 1407 whenever the attached view is clicked.
 */
package com.melnofen.android.core.dialog;

import android.view.View;

class ReleaseNotesClickListener implements View.OnClickListener
{
  final ReleaseNotesDialogActivity activity;

  ReleaseNotesClickListener(ReleaseNotesDialogActivity paramReleaseNotesDialogActivity)
  {
    this.activity = paramReleaseNotesDialogActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finishWithResult(1407);
  }
}
