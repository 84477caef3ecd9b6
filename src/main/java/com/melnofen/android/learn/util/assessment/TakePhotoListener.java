/*
 * Click handler for the take-photo button. It logs an analytics event when the activity supports
 * that, then points the question's photoUri at a fixed file on external storage. Finally it starts
 * the camera capture intent for result with request code 15, the code FileUploadQuestion maps to
 * photoUri.
 */
package com.melnofen.android.learn.util.assessment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.melnofen.android.core.activity_helpers.LocalyticsAware;
import com.melnofen.android.core.util.LocalyticsUtil;

import java.io.File;
import java.util.HashMap;

class TakePhotoListener implements View.OnClickListener{
  final FileUploadQuestion question;
  private Activity activity;
  public TakePhotoListener(FileUploadQuestion question, Activity activity) {
    this.question = question;
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    if (activity instanceof LocalyticsAware) {
      HashMap<String, String> attrs = new HashMap<String, String>();
      attrs.put("orientation", LocalyticsUtil.getOrientationName(activity));
      String courseBbId = activity.getIntent().getStringExtra("course_bbid");
      LocalyticsUtil.logEventWithAttributes((LocalyticsAware) activity, 
          "assessments.FU.takePhoto -- take a photo for File Upload question", courseBbId, attrs);
    }
    String fileName = "Pic.jpg";
    //使用 android.provider.MediaStore.EXTRA_OUTPUT 指定调用相机拍照后照片的储存路径 
    File photoFile = new File(Environment.getExternalStorageDirectory(), fileName);
    // setPhotoUri also clears existingUri, so choosing the camera discards an earlier chosen file;
    // the same file name is reused on every tap.
    question.setPhotoUri(Uri.fromFile(photoFile));
    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    i.putExtra(MediaStore.EXTRA_OUTPUT, question.photoUri);
    activity.startActivityForResult(i, 15);
  }

}
