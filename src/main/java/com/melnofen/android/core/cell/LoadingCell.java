/*
 * Describes a placeholder row that shows a title in a given text color. When that title is the
 * localized loading string, the row also shows a spinner drawable matched to the color. The
 * Activity is kept only to look up that string. getRotateAnimation loads the rotate animation for
 * a caller to apply, and all other Cell fields are null or 0.
 */
package com.melnofen.android.core.cell;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.AnimResources;
import com.melnofen.android.core.ColorResources;
import com.melnofen.android.core.DrawableResources;
import com.melnofen.android.core.StringResources;

public class LoadingCell implements Cell{
    private String title;
    private int color;
    /**
     * The loading string is resolved through this Activity again on every getImageResource call
     * rather than cached.
     */
    private Activity activity;

    public LoadingCell(Activity activity, String title, int color) {
        this.activity = activity;
        this.title = title;
        this.color=color;

    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public DateObject getDate() {
        return null;
    }

    @Override
    public int getImageResource() {
        // The title must equal the loading string exactly. White maps to the white spinner, while
        // black and the disabled title color both map to the black spinner; any other color or
        // title yields 0. A null title throws NullPointerException here because equals is called
        // on it.
        if(title.equals(activity.getResources().getString(StringResources.loading)) && ColorResources.white==color) {
            return DrawableResources.spinner_white;
        } else if(title.equals(activity.getResources().getString(StringResources.loading)) && ColorResources.black==color) {
            return DrawableResources.spinner_black;
        } else if(title.equals(activity.getResources().getString(StringResources.loading)) && ColorResources.std_disabled_title==color) { //spinner_black is used in place of std_disabled_title
           return DrawableResources.spinner_black;
        } else {
           return 0;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getImageResourceTwo() {
        return 0;
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
    }

    @Override
    public int getTextColor() {
        return color;
    }

    @Override
    public String getWebViewContent() {
        return null;
    }

    @Override
    public String getWebViewBaseURL() {
        return null;
    }

    /**
     * Inflates a new Animation from the rotate resource on each call, using the Context argument
     * rather than the stored Activity.
     */
    public Animation getRotateAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, AnimResources.rotate);
    }
}
