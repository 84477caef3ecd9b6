package com.melnofen.android.core.util;

/**
 * A stored login: user name, password, and whether they were remembered.
 */
public class Credentials {
  private final String username;
  private final String password;
  private final boolean remembered;

  public Credentials(String username, String password, boolean remembered) {
    this.username = username;
    this.password = password;
    this.remembered = remembered;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }

  public boolean isRemembered() {
    return remembered;
  }
}
