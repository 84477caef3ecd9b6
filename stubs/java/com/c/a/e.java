/*
 * Stand-in for the Localytics session class (obfuscated name com.c.a.e) that the app calls: a
 * plain stand-in for an outside analytics service. It keeps nothing and sends nothing.
 */
package com.c.a;

import android.content.Context;

import java.util.Map;

public class e {

  public e(Context context, String key) {
  }

  /** Opens the session. */
  public void a() {
  }

  /** Uploads what the session holds. */
  public void b() {
  }

  /** Closes the session. */
  public void c() {
  }

  /** Tags a screen. */
  public void a(String screen) {
  }

  /** Tags an event with its attributes. */
  public void a(String event, Map<String, String> attributes) {
  }
}
