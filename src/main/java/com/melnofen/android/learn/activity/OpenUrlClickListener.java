/*
 * Click handler that resolves a content URL from the activity and its password, and opens it in an
 * in-app web view activity when one resolves.
 */
package com.melnofen.android.learn.activity;

import android.content.Intent;
import android.view.View;

import com.melnofen.util.StringUtils;

class OpenUrlClickListener
    implements android.view.View.OnClickListener
{

    OpenUrlClickListener(AssessmentInfoActivity assessmentinfoactivity)
    {
        activity = assessmentinfoactivity;
    }

    @Override
    public void onClick(View view)
    {
        String s = ContentDetailActivity.resolveContentUrl(activity, activity.password);
        // An empty result starts nothing, so the click has no visible effect.
        if (StringUtils.isNotEmpty(s))
        {
            Intent intent = new Intent(activity, GeneralPurposeWebViewActivity.class);
            intent.putExtra("url", s);
            activity.startActivity(intent);
        }
    }

    final AssessmentInfoActivity activity;
}
