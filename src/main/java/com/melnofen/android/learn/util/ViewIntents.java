/*
 * Builds and fires ACTION_VIEW intents for the help URL that LearnRequests computes from a token
 * and a course id.
 */
package com.melnofen.android.learn.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Contains helper methods for creating intents that view a url.
 */
public class ViewIntents {



    public static Intent createViewIntent(Context context, String token, String courseId){

        String baseUrl = LearnRequests.getHelpUrl(context, token, courseId);

        // The URL is parsed as given and left to the system to resolve, so any installed app that
        // handles it may open it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl));
    }

    public static void startView(Context context, String token, String courseId){

        // Starts the intent directly from the given context, with no extra intent flags.
        context.startActivity(createViewIntent(context, token, courseId));
    }
}
