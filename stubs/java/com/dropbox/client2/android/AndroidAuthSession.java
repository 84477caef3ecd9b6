/*
 * Stand-in for the Dropbox SDK's Android session, the class the app casts the session to (see a_2).
 */
package com.dropbox.client2.android;

public class AndroidAuthSession extends a_2 {
}
