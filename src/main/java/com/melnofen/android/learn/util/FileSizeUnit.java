/*
 * Three units, largest first, for expressing a file size.
 */
package com.melnofen.android.learn.util;

public enum FileSizeUnit {
    MB, KB, BYTES;
}
