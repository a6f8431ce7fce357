/*
 * Declares database operations that map rows to a given class, taking either a primary key or a
 * statement callback. Only insert, get and getAll also declare the unchecked missing-table or
 * missing-key exceptions; the other three methods declare only DatabaseException.
 */
package io.github.fenvaza;

import io.github.fenvaza.exceptions.DatabaseException;
import io.github.fenvaza.exceptions.NoGeneratedKeyFound;
import io.github.fenvaza.exceptions.NoPrimaryKeyFound;
import io.github.fenvaza.exceptions.NoTableFound;

import java.util.List;

/**
 * The PrimaryKey in get and delete is a generic type variable, not the annotation of the same
 * name.
 */
public interface Database {

    <T> T insert(DBStatement statement, Class<T> klass) throws DatabaseException, NoGeneratedKeyFound, NoPrimaryKeyFound, NoTableFound;
    <T, PrimaryKey> T get(PrimaryKey primaryKey, Class<T> klass) throws DatabaseException, NoTableFound;
    <T> List<T> getAll(Class<T> klass) throws DatabaseException, NoTableFound;
    <T> List<T> select(DBStatement statement, Class<T> klass) throws DatabaseException;

    <T, PrimaryKey> void delete(PrimaryKey primaryKey, Class<T> klass) throws DatabaseException;

    /**
     * Unlike the other methods, this takes no target class and returns nothing.
     */
    void executeQuery(DBStatement statement) throws DatabaseException;
}
