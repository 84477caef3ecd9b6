/*
 * Opens the about screen from a click. It logs an info-button analytics event only when the
 * springboard activity is logged in, then starts AboutActivity with the link, email, email label
 * and timestamp flag given at construction.
 */
package com.melnofen.android.central.activity;

import android.content.Intent;
import android.view.View;

import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.analytics.events.InfoEvents;

class AboutClickListener implements View.OnClickListener {
    private String link;
    private String email;
    private String emailLabel;
    private boolean hideTimestamp;
    final SpringboardActivity activity;

    public AboutClickListener(SpringboardActivity activity, String link, String email, String emailLabel, boolean hideTimestamp) {
        this.activity = activity;
        this.link = link;
        this.email = email;
        this.emailLabel = emailLabel;
        this.hideTimestamp = hideTimestamp;
    }

    @Override
    public void onClick(View v) {
        // Logged-out users skip the analytics event, but the about screen still opens.
        if (activity.loggedIn)
            InfoEvents.sendInfoButtonPressed(AnalyticsSession.getInstance(activity));

        Intent aboutIntent = new Intent(activity, AboutActivity.class);
        // These extra keys must match the names AboutActivity reads. A null link or email is
        // passed through as is.
        aboutIntent.putExtra("email", email);
        aboutIntent.putExtra("email_label", emailLabel);
        aboutIntent.putExtra("link", link);
        aboutIntent.putExtra("hide_timestamp", hideTimestamp);
        activity.startActivity(aboutIntent);
    }

}
