/*
 * Contract for one assessment question type: it builds its own screen, reports whether it is
 * answered, stores its answer under a key and turns that answer into request parameters for a
 * numbered question.
 */
package com.melnofen.android.learn.util.assessment;

import android.app.Activity;

import com.melnofen.android.learn.uiwrapper.FlaggedPointsItem;
import com.melnofen.android.learn.util.ActivityLoadingHelper;

import java.util.List;

public interface AssessmentQuestion {
  public void setUpView(final Activity activity, FlaggedPointsItem item);
  public boolean hasAnswer();
  public void onResume(Activity activity);
  public void saveAnswer(ActivityLoadingHelper helper, String name);
  public List buildAnswerParams(int question);
}
