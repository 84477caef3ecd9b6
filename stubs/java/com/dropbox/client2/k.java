/*
 * Stand-in for the Dropbox SDK's thumbnail sizes (obfuscated name com.dropbox.client2.k).
 */
package com.dropbox.client2;

public enum k {
  ICON_256x256
}
