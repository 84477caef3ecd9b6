/*
 * Stand-in for the Dropbox SDK's shared link (obfuscated name com.dropbox.client2.f).
 */
package com.dropbox.client2;

public class f {
  /** The link's URL. */
  public String a;
}
