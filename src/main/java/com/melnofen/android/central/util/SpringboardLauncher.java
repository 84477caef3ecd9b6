/*
 * Carries out a springboard selection. launch first records an app-open analytics event once the
 * opt-in dialog has been shown. It then does exactly one of three things: returns a shortcut
 * result and finishes the activity, shows a confirm dialog that carries the bean's intent, or
 * starts the intent directly. createIconSelector builds the icon drawables that SpringboardAdapter
 * uses for cells.
 */
package com.melnofen.android.central.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import com.melnofen.analytics.events.AppOpenEvents;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.android.central.DrawableResources;
import com.melnofen.android.central.activity.SpringboardActionBean;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DialogHelper;

public final class SpringboardLauncher {
    /**
     * @param buildShortcut - just builds an intent for a shortcut to come back to the app, and does not launch it
     */
    public static void launch(SpringboardActionBean ab, Activity a, boolean buildShortcut) {
        final AppPreferences appPreferences = new AppPreferences(a);

        // Analytics is sent only after the opt-in dialog has been displayed.
        if (appPreferences.isOptInDialogDisplayed()) {
            AppOpenEvents.sendAppOpened(AnalyticsSession.getInstance(a), ab.getHandle());
        }

        Intent i = ab.getIntent();
        // In shortcut mode the bean's intent is wrapped with its label and icon as the activity
        // result, and nothing is started.
        if (buildShortcut) {
            Intent shortcutIntent = new Intent();
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, i);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ab.resolveLabel(a));

            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(a, ab.getIconRes());
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

            a.setResult(Activity.RESULT_OK, shortcutIntent);
            // Finishing hands the shortcut result back to the caller.
            a.finish();
        } else if (StringUtils.isNotEmpty(ab.getDialogText())) // Detect whether the dialog is needed or not
        {
            // The confirm dialog receives the intent, so starting it is left to the dialog
            // whenever dialog text is present.
            DialogHelper.showConfirmDialog(a, ab.getDialogText(), ab.getDialogAcceptLabel(), ab.getDialogDeclineLabel(), i);
        } else {
            if (i != null) {
                a.startActivity(i);
            } else {
                // Should not occur, but when it does, just don't crash.
                Logger.debug("Error: intent was null for bean " + ab.toString());
            }
        }

    }

    public static StateListDrawable createIconSelector(Context context, int imageId) {
        Drawable base = context.getResources().getDrawable(imageId);
        Drawable selected = context.getResources().getDrawable(DrawableResources.sb_transparent_layer);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{base, selected});

        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first matching state set, so selected and pressed must come
        // before enabled, which matches nearly every normal state and shows the plain base image.
        states.addState(new int[]{android.R.attr.state_selected}, ld);
        states.addState(new int[]{android.R.attr.state_pressed}, ld);
        states.addState(new int[]{android.R.attr.state_enabled}, base);

        return states;
    }
}
