/*
 * Click handler that shows the owning file-upload question's attachment dialog, which setUpView
 * must have created first.
 */
package com.melnofen.android.learn.util.assessment;

import android.view.View;

class FileUploadChooseListener implements View.OnClickListener {
  final FileUploadQuestion question;
  
  FileUploadChooseListener(FileUploadQuestion question) {
    this.question = question;
  }
  
  @Override
  public void onClick(View v) {
    question.cameraDialog.show();
  }
}
