/*
 * Stand-in for the Dropbox SDK's API object (obfuscated name com.dropbox.client2.a_2). Dropbox is
 * a sign-in service that isn't rebuilt: no account is ever linked, so every call fails.
 */
package com.dropbox.client2;

import java.io.InputStream;

public class a_2 {
  /** The thumbnail of the file at the path. */
  public InputStream a(String path, k size, j format) throws com.dropbox.client2.a.a_2 {
    throw new com.dropbox.client2.a.a_2("No Dropbox account is linked");
  }

  private final com.dropbox.client2.android.AndroidAuthSession session = new com.dropbox.client2.android.AndroidAuthSession();

  /** The session this API object works through. */
  public com.dropbox.client2.android.a_2 a() {
    return session;
  }

  /** The metadata of the entry at the path, with its children when list is set. */
  public g a(String path, int fileLimit, String hash, boolean list, String rev) throws com.dropbox.client2.a.a_2 {
    throw new com.dropbox.client2.a.a_2("No Dropbox account is linked");
  }

  /** The entries under the path whose names contain the query. */
  public java.util.List a(String path, String query, int fileLimit, boolean includeDeleted) throws com.dropbox.client2.a.a_2 {
    throw new com.dropbox.client2.a.a_2("No Dropbox account is linked");
  }

  /** A link to the file at the path, for viewing it in a browser. */
  public f a(String path, boolean ssl) throws com.dropbox.client2.a.a_2 {
    throw new com.dropbox.client2.a.a_2("No Dropbox account is linked");
  }

  /** Writes the file at the path to the stream, reporting progress to the listener. */
  public h a(String path, String rev, java.io.OutputStream out, l listener) throws com.dropbox.client2.a.a_2 {
    throw new com.dropbox.client2.a.a_2("No Dropbox account is linked");
  }
}
