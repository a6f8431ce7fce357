/*
 * Unchecked exception holding only a message; throwing it needs no throws clause.
 */
package io.github.fenvaza.exceptions;

public class NoPrimaryKeyFound extends RuntimeException {

    public NoPrimaryKeyFound(final String message) {
        super(message);
    }
}
