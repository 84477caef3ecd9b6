/*
 * Fills the about screen from intent extras and the loaded app descriptor. The screen has an email
 * entry, a web link, the made-with-love views, the version name and a build timestamp. The caller
 * supplies the extras "email_label", "email", "link" and "hide_timestamp". Any section without
 * data is set to GONE instead of being left blank. The email view keeps its destination in its tag
 * and gets the LinkTouchListener built in the constructor.
 */
package com.melnofen.android.central.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.util.StringUtils;
import com.melnofen.android.central.CentralStrings;
import com.melnofen.android.central.IdRes;
import com.melnofen.android.central.LayoutRes;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;
import com.melnofen.android.central.util.SpringboardBackgrounds;
import com.melnofen.android.core.activity_helpers.BaseActivity2;
import com.melnofen.android.core.util.ResourceUtils;
import com.melnofen.android.core.util.AppVersionInfo;

public class AboutActivity extends BaseActivity2
{
    /**
     * Built once per activity instance and attached to the email view in onInitialize.
     */
    private View.OnTouchListener emailTouchListener;

    public AboutActivity()
    {
        emailTouchListener = new LinkTouchListener(this);
    }

    @Override
    public void onInitialize(Bundle savedInstanceState)
    {
        setContentView(LayoutRes.about_screen);
        LinearLayout container = (LinearLayout)findViewById(IdRes.about_screen_container);
        SpringboardBackgrounds.applyAboutBackground(this, container);

        // displays the university logo
        if (AppDescriptorHolder.getInstance().hasMultipleCampuses())
        {
            String prefix = SpringboardBackgrounds.getResourcePrefix();
            ImageView univLogo = (ImageView)findViewById(IdRes.about_univ_logo);
            // Looks up the drawable named by the campus prefix plus about_logo. The id is applied
            // only when it is positive, so a zero or negative result leaves the layout's own image
            // in place.
            int drawableId = ResourceUtils.getDrawableIdOrFallback(this, 0, new String[]{prefix + "about_logo"});
            if (drawableId > 0)
            {
                univLogo.setImageResource(drawableId);
            }
        }

        Intent oldIntent = getIntent();
        final String emailLabel = oldIntent.getStringExtra("email_label");
        final String dest = oldIntent.getStringExtra("email");
        final String link = oldIntent.getStringExtra("link");

        TextView email = (TextView) findViewById(IdRes.about_email);
        // The label is preferred for display, but the tag is always the raw address. With both a
        // label and an address set, the label is shown and the address is tagged. With only an
        // address, it is both shown and tagged. With neither, the whole email section is hidden.
        if (StringUtils.isNotEmpty(emailLabel))
        {
            email.setText(emailLabel);
            email.setTag(dest);
        } 
        else if (StringUtils.isNotEmpty(dest))
        {
            email.setText(dest);
            email.setTag(dest);
        } 
        else
        {
            findViewById(IdRes.about_email_section).setVisibility(View.GONE);
        }

        email.setOnTouchListener(emailTouchListener);

        // A null or empty link hides the link section; otherwise the link text is shown as given.
        if (StringUtils.isEmpty(link))
        {
            findViewById(IdRes.about_link_section).setVisibility(View.GONE);
        } 
        else
        {
            final TextView linkView = (TextView) findViewById(IdRes.about_link);
            linkView.setText(link);
        }

        // shows or hides the "Made with love" section
        boolean appLinksEnabled = AppDescriptorHolder.getInstance(this).isAppLinksEnabled();
        View madeWithLoveTV = findViewById(IdRes.made_with_love);
        View madeWithLoveV2 = findViewById(IdRes.made_with_love2);

        // Both views are set explicitly in each branch, so this flag alone decides their
        // visibility whatever the layout declares.
        if (!appLinksEnabled)
        {
            madeWithLoveTV.setVisibility(View.GONE);
            madeWithLoveV2.setVisibility(View.GONE);
        }
        else
        {
            madeWithLoveTV.setVisibility(View.VISIBLE);
            madeWithLoveV2.setVisibility(View.VISIBLE);
        }

        String buildVersion = AppVersionInfo.getVersionName(this);
        TextView tvBuildVersion = (TextView) findViewById(IdRes.build_version);
        // An empty version name hides the version line; otherwise it is formatted into the
        // build_version string.
        if (StringUtils.isEmpty(buildVersion))
        {
            tvBuildVersion.setVisibility(View.GONE);
        }
        else
        {
            String buildVersionText = getString(CentralStrings.build_version, buildVersion);
            tvBuildVersion.setVisibility(View.VISIBLE);
            tvBuildVersion.setText(buildVersionText);
        }

        boolean hideTimestamp = oldIntent.getBooleanExtra("hide_timestamp", false);
        String buildTime = AppVersionInfo.readBuildTag();
        TextView tvBuildTag = (TextView) findViewById(IdRes.build_time);
        // The timestamp shows only when a build tag was read and the caller did not pass
        // hide_timestamp=true. A missing extra defaults to false, so by default the timestamp is
        // shown.
        if (StringUtils.isNotEmpty(buildTime) && !hideTimestamp)
        {
            String buildTimeText = getString(CentralStrings.build_timestamp, buildTime);
            tvBuildTag.setVisibility(View.VISIBLE);
            tvBuildTag.setText(buildTimeText);
        }
        else
        {
            tvBuildTag.setVisibility(View.GONE);
        }
    }
}
