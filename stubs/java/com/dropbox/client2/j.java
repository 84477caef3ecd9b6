/*
 * Stand-in for the Dropbox SDK's thumbnail formats (obfuscated name com.dropbox.client2.j).
 */
package com.dropbox.client2;

public enum j {
  PNG
}
