/*
 * Stand-in for the Dropbox SDK's progress listener (obfuscated name com.dropbox.client2.l).
 */
package com.dropbox.client2;

public abstract class l {
  /** Bytes done of the total. */
  public abstract void a(long done, long total);
}
