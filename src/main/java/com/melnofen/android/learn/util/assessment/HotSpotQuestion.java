/*
 * Answers a question with a pin on an image, held as two integer coordinates where -1 means no
 * pin. setUpView loads the image from the host string plus the item's image URL, redraws any
 * restored pin and registers the question as the view's pin listener. onPinChanged then records
 * each drop or removal and logs an analytics event. saveAnswer stores the pin as a Point for the
 * constructor to restore, and buildAnswerParams sends it as "x,y" text.
 */
package com.melnofen.android.learn.util.assessment;

import android.app.Activity;
import android.graphics.Point;
import android.widget.ImageButton;

import com.melnofen.android.core.activity_helpers.LocalyticsAware;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.learn.activity.AssessmentAnswerQuestionActivity;
import com.melnofen.android.learn.uiwrapper.FlaggedPointsItem;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.view.HotSpotImageView;
import com.melnofen.android.learn.view.PinListener;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.HashMap;
import java.util.List;

public class HotSpotQuestion implements AssessmentQuestion, PinListener {
  private HotSpotImageView hotSpotView;
  /**
   * -1 in either coordinate means no pin has been placed.
   */
  private int pinX = -1;
  private int pinY = -1;
  /**
   * Package-visible for HotSpotHelpListener; null until setUpView stores it.
   */
  Activity activity;
  
  public HotSpotQuestion(Point pin) {
    pinX = pin.x;
    pinY = pin.y;
  }
  
  private void drawPin() {
    hotSpotView.setPinPosition(pinX, pinY);
  }
  
  @Override
  public boolean hasAnswer() {
    // Both coordinates must be non-negative, so 0,0 counts as a pin.
    return pinX > -1 && pinY > -1;
  }
  
  @Override
  public void onResume(Activity activity) {
  }

  @Override
  public void saveAnswer(ActivityLoadingHelper helper, String key) {
    helper.put(key, new Point(pinX, pinY));
  }
  
  @Override
  public List buildAnswerParams(int question) {
    // Example: a pin at 120,45 is sent as "120,45", and no pin is sent as "-1,-1".
    return CollectionUtils.listOf(CollectionUtils.pair(AssessmentAnswerQuestionActivity.answerTextKey(question),
            pinX + "," + pinY));
  }
  
  /**
   * Resets to no pin and pushes -1,-1 to the view, which must already be bound by setUpView.
   */
  public void clearPin() {
    pinX = -1;
    pinY = -1;
    drawPin();
  }
  
  @Override
  public void setUpView(Activity activity, FlaggedPointsItem item) {
    this.activity = activity;
    activity.setContentView(LayoutIds.assessment_question_hot_spot);
    hotSpotView = (HotSpotImageView) activity.findViewById(ViewIds.assessment_image_view);
    hotSpotView.setLoadingSign(DrawableIds.spinner_white);
    hotSpotView.setPinListener(this);
    String url = DataCallUtil.getHostString(activity) + item.getImageUrl();
    hotSpotView.loadUrl(url);
    
    // Only a restored pin is drawn; without one the view keeps its own initial state.
    if (hasAnswer()) {
      drawPin();
    }
    
    ImageButton hotspot_help = (ImageButton) activity.findViewById(ViewIds.hotspot_help);
    hotspot_help.setOnClickListener(new HotSpotHelpListener(this));

    MenuHelper.showMessageOnce(activity, getClass(), ResourceIds2.menu_message_remove_pin);
  }

  @Override
  public void onPinChanged(float x, float y) {
    // Fractions are truncated toward zero; for example, 12.8 becomes 12.
    pinX = (int) x;
    pinY = (int) y;
    
    if (activity instanceof LocalyticsAware) {
      HashMap<String, String> attrs = new HashMap<String, String>();
      // Negative x and y together mark a removal; anything else counts as a drop.
      String actionTitle = (x < 0 && y < 0) ? 
          "assessments.HS.removePin -- remove a hot spot pin" : 
          "assessments.HS.dropPin -- drop a hot spot pin";
      attrs.put("orientation", LocalyticsUtil.getOrientationName(activity));
      // Passes the course_bbid extra of the activity's intent, which is null if absent.
      String courseBbId = activity.getIntent().getStringExtra("course_bbid");
      LocalyticsUtil.logEventWithAttributes((LocalyticsAware) activity, 
                actionTitle, courseBbId, attrs);
    }
  }
}
