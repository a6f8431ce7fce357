/*
 * Unchecked exception holding only a message, so callers need not catch it.
 */
package io.github.fenvaza.exceptions;

public class NoGeneratedKeyFound extends RuntimeException {

    public NoGeneratedKeyFound(final String message) {
        super(message);
    }

}
