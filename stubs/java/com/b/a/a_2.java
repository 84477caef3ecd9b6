/*
 * Stand-in for the third-party analytics SDK whose start the springboard calls with its app id
 * (the real SDK is not on any registry). Plain no-op: nothing is started or sent.
 */
package com.b.a;

import android.content.Context;

public class a_2
{
    public static void a(String appId, Context context)
    {
    }
}
