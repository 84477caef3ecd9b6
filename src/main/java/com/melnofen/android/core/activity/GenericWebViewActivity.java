/*
 * Builds the launch intent for this web view screen, with the URL and course name as extras. Each
 * time a page finishes loading, it sets result code 5 and calls CookieUtils.syncCookies.
 */
package com.melnofen.android.core.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.melnofen.android.core.activity_helpers.BaseWebViewActivity;
import com.melnofen.android.core.util.CookieUtils;

public class GenericWebViewActivity extends BaseWebViewActivity {
    public static Intent createIntent(Context ctx, String url, String courseName) {
        Intent intent = new Intent(ctx, GenericWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("course_name", courseName);

        return intent;
    }

    @Override
    public void onPageLoaded(final WebView view, final String url) {
        // setResult only stores the code, so the code is in place whenever the activity later
        // finishes, however it finishes.
        setResult(5);
        CookieUtils.syncCookies(this);
    }
}
