package com.melnofen.android.learn.util.assessment;

class FillInBlanksJsBridge {
  final FillInBlanksQuestion question;
  FillInBlanksJsBridge(FillInBlanksQuestion question) {
    this.question = question;
  }
}
