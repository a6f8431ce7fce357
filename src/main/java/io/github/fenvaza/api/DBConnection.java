/*
 * Static factory that returns a new DatabaseRepository, typed as Database, for the given
 * configuration on each call.
 */
package io.github.fenvaza.api;

import io.github.fenvaza.DBConfig;
import io.github.fenvaza.Database;

public interface DBConnection {

    static Database createDatabase(final DBConfig dbConfig) {
        return new DatabaseRepository(dbConfig);
    }

}
