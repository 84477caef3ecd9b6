/*
 * Stand-in for the Dropbox SDK's download result (see a_2.a(path, rev, out, listener)).
 */
package com.dropbox.client2;

public class h {
  private g metadata;

  /** The metadata of the downloaded file. */
  public g b() {
    return metadata;
  }
}
