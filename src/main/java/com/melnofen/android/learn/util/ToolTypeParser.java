package com.melnofen.android.learn.util;

/**
 * Reads the tool type of a push message ("t"): -1 when it is missing or not a number, 10 for a
 * school-wide message.
 */
public class ToolTypeParser {

    public static int parseToolType(String type) {
        try {
            return Integer.parseInt(type.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
