/*
 * Click handler for the remove button that clears the owning question's attachment and hides its
 * preview.
 */
package com.melnofen.android.learn.util.assessment;

import android.view.View;

class FileUploadRemoveListener implements View.OnClickListener {
  final FileUploadQuestion question;
  
  FileUploadRemoveListener(FileUploadQuestion question) {
    this.question = question;
  }
  
  @Override
  public void onClick(View v) {
    question.clearAttachment();
  }

}
