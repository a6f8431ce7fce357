/*
 * Builds a PreparedStatement from a connection that its caller passes in; being a functional
 * interface, it can be written as a lambda.
 */
package io.github.fenvaza;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

@FunctionalInterface
public interface DBStatement {

    PreparedStatement getPreparedStatement(final Connection connection) throws SQLException;

}
