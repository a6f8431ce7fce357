/*
 * Unchecked exception holding only a message, so it can propagate without being declared.
 */
package io.github.fenvaza.exceptions;

public class NoTableFound extends RuntimeException {

    public NoTableFound(final String message) {
        super(message);
    }
}
