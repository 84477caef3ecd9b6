/*
 * Splits the question text on bracketed blank ids and shows it in a WebView as HTML, with one text
 * input per blank. A JavaScript bridge writes each typed value into blankAnswers under that
 * input's name. blankParts holds the text around the blanks, blankIndexes maps position to id, and
 * blankAnswers maps id to value. hasAnswer needs one non-blank answer per blank, and saveAnswer
 * stores the answer map so setAnswers can restore it.
 */
package com.melnofen.android.learn.util.assessment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.learn.uiwrapper.FlaggedPointsItem;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.util.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FillInBlanksQuestion implements AssessmentQuestion {
  /**
   * Text between the blanks; its length is one more than the number of blanks.
   */
  private String[] blankParts;
  private int blankCount;
  private Map blankAnswers;
  private Map blankIndexes;
  
  public FillInBlanksQuestion(String text) {
    StringBuilder textBuilder = new StringBuilder(text);
    // The appended space keeps a final blank from being lost when split drops trailing empty
    // strings; for example, "Paris is in [c1]" splits to "Paris is in " and " ", giving one blank.
    blankParts = textBuilder.append(" ").toString().split("\\[([^\\]]*)\\]");
    blankCount = blankParts.length - 1;

    blankAnswers = CollectionUtils.toMap();
    blankIndexes = CollectionUtils.toMap();
    
    int index = 0;
    // A second pass over the original text collects the ids in order; a repeated id gets two
    // positions but only one map entry.
    Matcher blankMatcher = Pattern.compile("\\[([^\\]]*)\\]").matcher(text);
    while (blankMatcher.find()) {
      String blankId = blankMatcher.group(1);
      blankAnswers.put(blankId, "");
      blankIndexes.put(index++, blankId);
    }
  }
  
  /**
   * Replaces the map that the bridge and the builders use, without checking its keys against the
   * blank ids.
   */
  public void setAnswers(Map answers) {
    blankAnswers = answers;
  }
  
  public Map getAnswers() {
    return blankAnswers;
  }
  
  @Override
  public boolean hasAnswer() {
    // The entry count must equal the blank count before any value is checked, so a map with
    // missing or extra ids fails.
    if (blankAnswers.size() != blankCount) {
      return false;
    }
    
    Iterator iter = blankAnswers.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry blank = (Map.Entry)iter.next();
      String value = (String)blank.getValue();
      if (StringUtils.isBlank(value)) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public void onResume(Activity activity) {
  }
  
  @Override
  public void saveAnswer(ActivityLoadingHelper helper, String key) {
    helper.put(key, blankAnswers);
  }
  
  @Override
  public List buildAnswerParams(int question) {
    List params = CollectionUtils.newArrayList();
    // Example: blanks c1 and c2 in question 4 give answer4.numParts 2, then answer4.id0 c1,
    // answer4.text0, answer4.id1 c2 and answer4.text1.
    params.add(CollectionUtils.pair("answer" + question + ".numParts", Integer.toString(blankCount)));
    
    for (int blankIndex = 0; blankIndex < blankCount; ++blankIndex) {
      params.add(CollectionUtils.pair("answer" + question + ".id" + blankIndex, getBlankId(blankIndex)));
      params.add(CollectionUtils.pair("answer" + question + ".text" + blankIndex, getBlankValue(blankIndex)));
    }
    
    return params;
  }
  
  private String getBlankId(int blankNum) {
    return (String)blankIndexes.get(blankNum);
  }
  
  /**
   * Returns null when the position has no id or the id is blank.
   */
  private String getBlankValue(int blankNum) {
    String id = getBlankId(blankNum);
    String value = null;
    if (StringUtils.isNotBlank(id)) {
      value = (String)blankAnswers.get(id);
    }
    
    return value;
  }
  
  @Override
  public void setUpView(Activity activity, FlaggedPointsItem item) {
    activity.setContentView(LayoutIds.assessment_question_fill_in_multiple_blanks);
    WebView wv = (WebView) activity.findViewById(ViewIds.assessment_question_text);

    wv.requestFocus(View.FOCUS_DOWN);
    // A fully transparent background lets the layout behind show through.
    wv.setBackgroundColor(0x00000000);
    WebSettings webSettings = wv.getSettings();
    webSettings.setJavaScriptEnabled(true);
    
    // Exposes saveAnswerChoice to page script as the Android object, which the inline script below
    // calls.
    wv.addJavascriptInterface(new FillInBlanksJsBridge(this), "Android");
    
    StringBuilder filledHtmlBuilder = new StringBuilder();
    String htmlStyle = "<span style='font-size:15pt;font-weight:bold;'>";
    String fillInTheBlank = activity.getString(ResourceIds2.fill_in_the_blank);
    
    for (int i = 0; i < blankParts.length; i++) {
      filledHtmlBuilder.append(htmlStyle + blankParts[i] + "</span>");
      if (i < blankParts.length - 1) { // no fill-in box must follow last part
        String blankValue = getBlankValue(i);
        String prefilledValue = "";
        if (StringUtils.isNotBlank(blankValue)) {
          // Restored answers are HTML-escaped so quotes or angle brackets cannot break the value
          // attribute.
          prefilledValue = "value='" + TextUtils.htmlEncode(blankValue) + "' ";
        }
        // The input name is the blank id, which is the key the bridge stores the typed value
        // under; the id and the placeholder are escaped too.
        filledHtmlBuilder.append("<span style='font-size:15pt;font-weight:bold;'>"  + "<input type='text' text='test'"
            + "size='13' name='" + TextUtils.htmlEncode(String.valueOf(getBlankId(i))) + "' placeholder='"
            + TextUtils.htmlEncode(fillInTheBlank) + "' " + prefilledValue
            + "onInput='androidSaveAnswerChoice(this)' /></span>");
      }
    }
    
    // Every input's onInput calls this function, which forwards the field's name and value to the
    // bridge.
    filledHtmlBuilder.append("<script type='text/javascript'>\n"
        + "function androidSaveAnswerChoice(input)\n{\n"
        + "Android.saveAnswerChoice(input.name, input.value);\n"
        + "}\n"
        + "</script>");
    
    String rawHtml = filledHtmlBuilder.toString();
    // A null base URL and UTF-8 encoding load the built page as inline data.
    wv.loadDataWithBaseURL(null, rawHtml, "text/html", "utf-8", null);
  }
}
