/*
 * Opens the link stored in a touched TextView's tag. Values starting with "http" go to the URL
 * launcher, and any other non-empty value is opened as an email address.
 */
package com.melnofen.android.central.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melnofen.util.StringUtils;
import com.melnofen.android.core.util.UrlLauncher;

class LinkTouchListener implements View.OnTouchListener {
    final AboutActivity activity;

    LinkTouchListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // The cast expects this listener to be attached only to TextViews.
        Object rawClickUrl = ((TextView) v).getTag();
        if (rawClickUrl != null) {
            String clickUrl = rawClickUrl.toString();
            if (StringUtils.isNotEmpty(clickUrl)) {
                // This is a plain prefix check, so "https" links also take the URL path.
                if (clickUrl.startsWith("http"))
                    UrlLauncher.openUrl(activity, clickUrl);
                else {
                    UrlLauncher.openEmail(activity, clickUrl);
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
