/*
 * Handles touches on the login submit button: a press focuses the button, a release submits and a
 * cancelled gesture is swallowed. These three actions are consumed, so the button's own click
 * handling does not also run for the tap.
 */
package com.melnofen.android.learn.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.melnofen.logging.Logger;

class SubmitTouchListener implements View.OnTouchListener {

    final NativeLoginDialogActivity activity;

    SubmitTouchListener(NativeLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.info("Got event <" + event.getAction() + ">");
        boolean ret = false;
        // Any other action, such as a move, leaves ret false, so it is not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.requestFocus();
                ret = true;
                break;
            case MotionEvent.ACTION_UP:
                // Submits on release without checking where the finger was lifted.
                activity.submitLogin();
                ret = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Consumed without submitting, so an interrupted gesture sends nothing.
                ret = true;
                break;
        }
        return ret;
    }
}
