/*
 * Defines an unchecked exception that carries a message and, optionally, the Exception that caused
 * it.
 */
package com.melnofen.android.core.util;

public class CoreRuntimeException extends RuntimeException
{
    public CoreRuntimeException(String description) {
        super(description);
    }

    public CoreRuntimeException(String description, Exception cause) {
        super(description, cause);
    }
}
