package com.melnofen.android.core.util;

import android.content.Context;

/**
 * The Dropbox API object of this app, over the stored access token (see AppPreferences). Dropbox
 * is a sign-in service that the stand-in under stubs/java replaces: no account is ever linked.
 */
public class DropboxSessionHelper {

    private final Context context;
    private final com.dropbox.client2.a_2 api = new com.dropbox.client2.a_2();

    public DropboxSessionHelper(Context context) {
        this.context = context;
    }

    public com.dropbox.client2.a_2 getSession() {
        return api;
    }

    /** Whether the linked account still answers. */
    public boolean checkAuthentication() throws com.dropbox.client2.a.a_2 {
        return api.a().h();
    }

    /** Forgets the stored access token. */
    public void clearCredentials() {
        AppPreferences prefs = new AppPreferences(context);
        prefs.setDropboxAccessKey(null);
        prefs.setDropboxAccessSecret(null);
    }
}
