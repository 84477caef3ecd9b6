/*
 * Click handler that shows the hot-spot help text in a message dialog on the question's activity,
 * which setUpView must have stored first.
 */
package com.melnofen.android.learn.util.assessment;

import android.view.View;

import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.resources.ResourceIds2;

class HotSpotHelpListener implements View.OnClickListener {
  final HotSpotQuestion question;
  
  HotSpotHelpListener(HotSpotQuestion question) {
    this.question = question;
  }

  @Override
  public void onClick(View v) {
    DialogHelper.showMessage(question.activity, question.activity.getString(ResourceIds2.hotspot_help));
  }
}
