/*
 * Stand-in for the Dropbox SDK's file metadata (obfuscated name com.dropbox.client2.g). Dropbox is
 * a sign-in service that isn't rebuilt; these stand-ins only let the app's code run.
 */
package com.dropbox.client2;

public class g {
  /** Size in bytes. */
  public long a;
  /** Last modified, in the server's date format (see m.a). */
  public String e;
  /** Whether it is a folder. */
  public boolean d;
  /** Path. */
  public String g;
  /** Whether a thumbnail exists. */
  public boolean l;
  /** Revision. */
  public String k;
  /** The entries of a folder (g), when listed. */
  public java.util.List n;

  /** The name: the last segment of the path. */
  public String a() {
    return g == null ? null : g.substring(g.lastIndexOf('/') + 1);
  }
}
