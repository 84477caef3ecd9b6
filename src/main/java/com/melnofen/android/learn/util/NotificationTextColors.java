package com.melnofen.android.learn.util;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The text colours of the platform's notification text appearances, so that custom download
 * notifications read like the system's own. 0 where the platform gives none.
 */
public class NotificationTextColors {

    private final int textColor;
    private final int titleColor;

    public NotificationTextColors(Context context) {
        textColor = colorOf(context, android.R.style.TextAppearance_StatusBar_EventContent);
        titleColor = colorOf(context, android.R.style.TextAppearance_StatusBar_EventContent_Title);
    }

    private static int colorOf(Context context, int style) {
        TypedArray values = context.obtainStyledAttributes(style, new int[] { android.R.attr.textColor });
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
