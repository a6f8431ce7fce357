/*
 * Lists the four setting keys that a configuration map can hold.
 */
package io.github.fenvaza;

public enum DBSetting {
    JDBC_DRIVER, USER, PASSWORD, URL
}
