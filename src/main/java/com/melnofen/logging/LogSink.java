/*
 * Receives log messages at info, warn, error and debug levels, with an optional throwable on all
 * levels except debug.
 */
package com.melnofen.logging;

public interface LogSink
{
    public void info(String message);

    public void info(String message, Throwable t);

    public void warn(String message);

    public void warn(String message, Throwable t);

    public void error(String message);

    public void error(String message, Throwable t);

    public void debug(String message);
}
