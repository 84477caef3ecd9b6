/*
 * Shows a title, date, user and HTML body that arrive as intent extras. createIntent packs the
 * four strings under fixed keys. onInitialize sets the layout and then binds each extra to its
 * view, hiding any view whose extra is empty or absent. The three text views get their strings
 * directly. The body goes through HtmlLoader with the no_description string, and its background is
 * made transparent.
 */
package com.melnofen.android.core.activity_helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnofen.android.core.ColorResources;
import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.util.HtmlLoader;
import com.melnofen.android.core.view.EmbeddedWebView;
import com.melnofen.util.StringUtils;

public class EmbeddedWebViewActivity extends BaseActivity2 {
    private static final int LAYOUT_ID = LayoutResources.embedded_web_view_layout;

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // The layout must be set before the binds, because they look their views up with
        // findViewById.
        setContentView(LAYOUT_ID);

        bindText("extra_title", IdResources.embedded_web_view_title);
        bindText("extra_date", IdResources.embedded_web_view_date);
        bindText("extra_user", IdResources.embedded_web_view_user);
        bindWebView("extra_body", IdResources.embedded_web_view_body);
    }

    private void bindText(String extra, int viewResId) {
        String text = getIntent().getStringExtra(extra);
        TextView textView = (TextView) findViewById(viewResId);
        // If the layout has no view with this id, the extra is skipped quietly instead of causing
        // a failure.
        if (textView != null) {
            if (StringUtils.isNotEmpty(text)) {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    private void bindWebView(String extra, int viewResId) {
        String body = getIntent().getStringExtra(extra);
        EmbeddedWebView bodyView = (EmbeddedWebView) findViewById(viewResId);
        // A missing body view is skipped here in the same way as a missing text view.
        if (bodyView != null) {
            if (StringUtils.isNotEmpty(body)) {
                HtmlLoader.loadHtmlIntoView(this, bodyView, body, StringResources.no_description, null);
                bodyView.setBackgroundResource(ColorResources.transparent);
                bodyView.setVisibility(View.VISIBLE);
            } else {
                bodyView.setVisibility(View.GONE);
            }
        }
    }

    public static Intent createIntent(Context ctx, String title, String date, String user, String body) {
        Intent intent = new Intent(ctx, EmbeddedWebViewActivity.class);

        // These keys must match the extra names passed to bindText and bindWebView in
        // onInitialize; otherwise the views stay hidden.
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_date", date);
        intent.putExtra("extra_user", user);
        intent.putExtra("extra_body", body);

        return intent;
    }
}
