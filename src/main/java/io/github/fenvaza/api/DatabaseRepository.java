/*
 * Maps annotated classes onto JDBC tables by reflection: the @Table name and the @PrimaryKey
 * field's @Column name build key-based SQL, and each @Column field is filled from the result
 * column of that name. Every public method goes through run, which opens a new connection from the
 * configured driver, URL, user and password, prepares the caller's statement, passes it to a Step
 * and then closes both. Insert chains two runs: one reads the generated key, the other loads the
 * row through get.
 */
package io.github.fenvaza.api;

import io.github.fenvaza.DBConfig;
import io.github.fenvaza.DBSetting;
import io.github.fenvaza.DBStatement;
import io.github.fenvaza.Database;
import io.github.fenvaza.annotations.Column;
import io.github.fenvaza.annotations.PrimaryKey;
import io.github.fenvaza.annotations.Table;
import io.github.fenvaza.exceptions.DatabaseException;
import io.github.fenvaza.exceptions.NoGeneratedKeyFound;
import io.github.fenvaza.exceptions.NoPrimaryKeyFound;
import io.github.fenvaza.exceptions.NoTableFound;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

record DatabaseRepository(DBConfig dbConfig) implements Database {

    public <T> T insert(final DBStatement statement, final Class<T> klass) throws DatabaseException {
        return get(run(statement, prepared -> {
            prepared.executeUpdate();
            final ResultSet keys = prepared.getGeneratedKeys();
            // An empty key set, such as from a statement prepared without the generated-keys flag,
            // still leaves the update executed.
            if (!keys.next()) {
                throw new NoGeneratedKeyFound("No generated key");
            }
            return keys.getObject(1);
        }), klass);
    }

    public <T, K> T get(final K primaryKey, final Class<T> klass) throws DatabaseException {
        // A key with no matching row gives null, not an exception.
        return select(byKey("SELECT *", klass, primaryKey), klass).stream().findFirst().orElse(null);
    }

    public <T> List<T> getAll(final Class<T> klass) throws DatabaseException {
        return select(connection -> connection.prepareStatement("SELECT * FROM " + table(klass)), klass);
    }

    public <T> List<T> select(final DBStatement statement, final Class<T> klass) throws DatabaseException {
        return run(statement, prepared -> {
            final ResultSet resultSet = prepared.executeQuery();
            final List<T> rows = new ArrayList<>();
            while (resultSet.next()) {
                final T row = klass.getDeclaredConstructor().newInstance();
                for (final Field field : klass.getDeclaredFields()) {
                    final Column column = field.getAnnotation(Column.class);
                    if (column != null) {
                        field.setAccessible(true);
                        field.set(row, resultSet.getObject(column.name()));
                    }
                }
                rows.add(row);
            }
            return rows;
        });
    }

    public <T, K> void delete(final K primaryKey, final Class<T> klass) throws DatabaseException {
        executeQuery(byKey("DELETE", klass, primaryKey));
    }

    public void executeQuery(final DBStatement statement) throws DatabaseException {
        run(statement, PreparedStatement::execute);
    }

    private interface Step<R> {
        R apply(PreparedStatement prepared) throws SQLException, ReflectiveOperationException;
    }

    /**
     * Checked JDBC and reflection failures, plus IllegalArgumentException, become
     * DatabaseException carrying only the message; other runtime exceptions pass through
     * unchanged.
     */
    private <R> R run(final DBStatement statement, final Step<R> step) throws DatabaseException {
        final var settings = dbConfig.getConfiguration();
        try {
            // Loading the driver class lets older drivers register with DriverManager before the
            // connection is requested.
            Class.forName(settings.get(DBSetting.JDBC_DRIVER));
            try (Connection connection = DriverManager.getConnection(settings.get(DBSetting.URL), settings.get(DBSetting.USER),
                    settings.get(DBSetting.PASSWORD)); PreparedStatement prepared = statement.getPreparedStatement(connection)) {
                return step.apply(prepared);
            }
        } catch (final SQLException | ReflectiveOperationException | IllegalArgumentException e) {
            throw new DatabaseException(e.getMessage());
        }
    }

    private static String table(final Class<?> klass) {
        final Table table = klass.getAnnotation(Table.class);
        if (table == null) {
            throw new NoTableFound("No @Table on " + klass.getName());
        }
        return table.name();
    }

    private static DBStatement byKey(final String command, final Class<?> klass, final Object primaryKey) {
        for (final Field field : klass.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                final String sql = command + " FROM " + table(klass) + " WHERE " + field.getAnnotation(Column.class).name() + " = ?";
                return connection -> {
                    final PreparedStatement prepared = connection.prepareStatement(sql);
                    prepared.setObject(1, primaryKey);
                    return prepared;
                };
            }
        }
        throw new NoPrimaryKeyFound("No @PrimaryKey in " + klass.getName());
    }
}
