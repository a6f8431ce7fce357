/*
 * Checked exception holding only a message, so callers must catch or declare it.
 */
package io.github.fenvaza.exceptions;

public class DatabaseException extends Exception {

    public DatabaseException(final String message) {
        super(message);
    }

}
