/*
 * Stand-in for the Dropbox SDK's session (obfuscated name com.dropbox.client2.android.a_2). Dropbox
 * is a sign-in service that isn't rebuilt: the session is never linked and signing in does nothing.
 */
package com.dropbox.client2.android;

import android.content.Context;

public class a_2 {
  /** Whether the sign-in that a(Context) started succeeded. */
  public boolean a() {
    return false;
  }

  /** Starts the sign-in. */
  public void a(Context context) {
  }

  /** Completes a successful sign-in. */
  public void b() {
    throw new IllegalStateException("No Dropbox sign-in took place");
  }

  /** The access token pair of a completed sign-in. */
  public com.dropbox.client2.c.p e() {
    return null;
  }

  /** Whether an account is linked. */
  public boolean h() {
    return false;
  }

  /** Unlinks the account. */
  public void c() {
  }
}
