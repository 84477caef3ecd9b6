package com.melnofen.android.core.util;

import android.content.Context;
import android.content.Intent;

import com.melnofen.logging.Logger;

/**
 * Sends broadcasts for widget updates and shortcut installation.
 */
public class WidgetBroadcaster {

    /**
     * Keeps the last RSS intent across calls, so sendRssWidgetUpdate can send it again.
     */
    private static Intent intent;
    /**
     * Overwritten by each send method with the caller's context.
     */
    private static Context context;
    public static String newsWidgetDirection = "news_widget_direction";

    /**
     * Broadcasts a request to update the search widget.
     *
     * @param context the context used to send the broadcast
     */
    public static void sendSearchWidgetUpdate(Context context) {
        WidgetBroadcaster.context = context;
        Intent searchIntent = new Intent("com.melnofen.android.util.UPDATE_SEARCH_WIDGET");
        WidgetBroadcaster.context.sendBroadcast(searchIntent);
        Logger.info("AndroidBroadcaster: send Broadcast = " + searchIntent.getAction());
    }

    /**
     * Broadcasts an RSS widget update.  When show is false, the message code selects the error (111) or
     * refreshing (222) broadcast; any other code resends the last RSS widget intent.
     *
     * @param context     the context used to send the broadcast
     * @param show        true to send the plain update broadcast
     * @param messageCode the code selecting the broadcast when show is false
     */
    public static void sendRssWidgetUpdate(Context context, boolean show, int messageCode) {
        WidgetBroadcaster.context = context;
        if (show) {
            intent = new Intent("com.melnofen.android.util.UPDATE_RSS_WIDGET");
        } else {
            // With show false, any code other than 111 or 222 leaves intent unchanged, so the
            // previous RSS intent is sent again.
            if (messageCode == 111) {
                intent = new Intent("com.melnofen.android.util.UPDATE_RSS_WIDGET_ERROR");
            } else if (messageCode == 222) {
                intent = new Intent("com.melnofen.android.util.UPDATE_RSS_WIDGET_REFRESHING");
            }
        }
        if (intent != null) {
            WidgetBroadcaster.context.sendBroadcast(intent);
        }
    }

    public static void sendInstallShortcut(Context context, Intent shortCutIntent) {
        WidgetBroadcaster.context = context;
        // Sets the action on the caller's intent object itself, replacing any action it already
        // had.
        shortCutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        WidgetBroadcaster.context.sendBroadcast(shortCutIntent);
        Logger.info("AndroidBroadcaster: send Broadcast = " + shortCutIntent.getAction());
    }
}
