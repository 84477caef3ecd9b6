/*
 * Stand-in for the Dropbox SDK's access token pair (obfuscated name com.dropbox.client2.c.p).
 */
package com.dropbox.client2.c;

public class p {
  /** Key. */
  public final String a;
  /** Secret. */
  public final String b;

  public p(String key, String secret) {
    a = key;
    b = secret;
  }
}
