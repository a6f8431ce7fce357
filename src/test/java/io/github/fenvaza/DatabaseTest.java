/*
 * Exercises the repository end to end against an in-memory H2 database, then checks that missing
 * annotations and invalid SQL raise the expected exceptions.
 */
package io.github.fenvaza;

import io.github.fenvaza.annotations.Column;
import io.github.fenvaza.annotations.PrimaryKey;
import io.github.fenvaza.annotations.Table;
import io.github.fenvaza.api.DBConnection;
import io.github.fenvaza.exceptions.DatabaseException;
import io.github.fenvaza.exceptions.NoGeneratedKeyFound;
import io.github.fenvaza.exceptions.NoPrimaryKeyFound;
import io.github.fenvaza.exceptions.NoTableFound;
import org.junit.Assert;
import org.junit.Test;

import java.sql.Statement;
import java.util.Map;

public class DatabaseTest {

    @Table(name = "person")
    public static class Person {
        @PrimaryKey @Column(name = "id") Long id;
        @Column(name = "name") String name;
    }

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after each connection closes, which
     * matters because every repository call opens its own connection.
     */
    private final Database database = DBConnection.createDatabase(() -> Map.of(DBSetting.JDBC_DRIVER, "org.h2.Driver",
            DBSetting.URL, "jdbc:h2:mem:test;DB_CLOSE_DELAY=-1"));

    private static DBStatement sql(final String sql) {
        return connection -> connection.prepareStatement(sql);
    }

    @Test
    public void jobsRunOnH2() throws DatabaseException {
        // The identity column numbers Ann 1 and Bob 2, which the lookup by 2L and the filter id >
        // 1 rely on.
        database.executeQuery(sql("CREATE TABLE person (id IDENTITY, name VARCHAR(9)); INSERT INTO person (name) VALUES ('Ann'), ('Bob')"));
        Assert.assertEquals("Bob", database.get(2L, Person.class).name);
        Assert.assertEquals(2, database.getAll(Person.class).size());
        Assert.assertEquals("Bob", database.select(sql("SELECT * FROM person WHERE id > 1"), Person.class).get(0).name);
        // Cy gets id 3; the generated-keys flag is what lets insert read that key back.
        Assert.assertEquals("Cy", database.insert(connection -> connection.prepareStatement(
                "INSERT INTO person (name) VALUES ('Cy')", Statement.RETURN_GENERATED_KEYS), Person.class).name);
        // Without the flag no key comes back, though the row is still inserted.
        Assert.assertThrows(NoGeneratedKeyFound.class, () -> database.insert(sql("INSERT INTO person (name) VALUES ('Cy')"), Person.class));
        database.delete(1L, Person.class);
        Assert.assertNull(database.get(1L, Person.class));
    }

    @Test
    public void faultsThrowTheirExceptions() {
        // Object has neither @Table nor a @PrimaryKey field, so each lookup fails before any SQL
        // runs.
        Assert.assertThrows(NoTableFound.class, () -> database.getAll(Object.class));
        Assert.assertThrows(NoPrimaryKeyFound.class, () -> database.get(1L, Object.class));
        Assert.assertThrows(DatabaseException.class, () -> database.executeQuery(sql("DROP TABLE nothing")));
    }
}
