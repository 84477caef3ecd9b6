/*
 * Routes static logging calls to one shared LogSink. With no sink set, every message is dropped.
 * The disabled flag gates info, warn and the message-only error, but not debug or the throwable
 * form of error.
 */
package com.melnofen.logging;

public class Logger
{
    /**
     * Null until setSink is called. Each logging method reads it into a local, so the null check
     * and the call use the same reference.
     */
    private static LogSink sink = null;
    /**
     * Starts false, so logging is on by default; isEnabled returns its inverse.
     */
    private static boolean disabled = false;

    public static void setSink(LogSink newSink)
    {
        sink = newSink;
    }

    private static LogSink getSink()
    {
        return sink;
    }

    public static void setDisabled(boolean b)
    {
        disabled = b;
    }

    public static boolean isEnabled()
    {
        return !disabled;
    }

    public static void info(String message)
    {
        if (!disabled)
        {
            LogSink currentSink = getSink();
            if (currentSink != null)
                currentSink.info(message);
        }
    }

    public static void info(String message, Throwable t)
    {
        if (!disabled)
        {
            LogSink currentSink = getSink();
            if (currentSink != null)
                currentSink.info(message, t);
        }
    }

    public static void warn(String message)
    {
        if (!disabled)
        {
            LogSink currentSink = getSink();
            if (currentSink != null)
                currentSink.warn(message);
        }
    }

    public static void error(String message)
    {
        if (!disabled)
        {
            LogSink currentSink = getSink();
            if (currentSink != null)
                currentSink.error(message);
        }
    }

    public static void warn(String message, Throwable t)
    {
        if (!disabled)
        {
            LogSink currentSink = getSink();
            if (currentSink != null)
                currentSink.warn(message, t);
        }
    }

    // Logged even when logging is disabled
    public static void debug(String s)
    {
        LogSink currentSink = getSink();
        if (currentSink != null)
            currentSink.debug(s);
    }

    // Logged even when logging is disabled
    public static void error(String message, Throwable t)
    {
        LogSink currentSink = getSink();
        if (currentSink != null)
            currentSink.error(message, t);
    }
}
