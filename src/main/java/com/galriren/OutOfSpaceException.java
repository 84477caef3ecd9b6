package com.galriren;

import java.io.IOException;

/**
 * Thrown when attempting to write bytes to a
 * CodedOutputStream whose underlying buffer has run out
 * of space.
 */
final class OutOfSpaceException extends IOException {
    /**
     * The message is fixed and carries no byte counts.
     */
    OutOfSpaceException() {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.");
    }
}
