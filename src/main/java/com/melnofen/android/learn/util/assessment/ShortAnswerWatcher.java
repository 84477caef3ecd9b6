package com.melnofen.android.learn.util.assessment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the text of a short-answer question. The answer is read from the field when the question
 * is left (ShortAnswer.onResume), so typing needs no handling here.
 */
public class ShortAnswerWatcher implements TextWatcher {

    private final ShortAnswer question;
    private final Context context;

    public ShortAnswerWatcher(ShortAnswer question, Context context) {
        this.question = question;
        this.context = context;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }
}
