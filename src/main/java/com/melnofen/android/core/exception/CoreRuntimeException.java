/*
 * Unchecked exception whose constructors pass message and cause straight to RuntimeException.
 */
package com.melnofen.android.core.exception;

public class CoreRuntimeException extends RuntimeException {

    public CoreRuntimeException() {
    }

    public CoreRuntimeException(String message, Exception rootEx) {
        super(message, rootEx);
    }

    public CoreRuntimeException(String message) {
        super(message);
    }

}
