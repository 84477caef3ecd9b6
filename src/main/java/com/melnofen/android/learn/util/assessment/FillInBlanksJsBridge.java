package com.melnofen.android.learn.util.assessment;

import android.webkit.JavascriptInterface;

class FillInBlanksJsBridge {
  final FillInBlanksQuestion question;
  FillInBlanksJsBridge(FillInBlanksQuestion question) {
    this.question = question;
  }

  /** Called by the question page each time a blank is typed in. */
  @JavascriptInterface
  public void saveAnswerChoice(String name, String value) {
    question.getAnswers().put(name, value);
  }
}
