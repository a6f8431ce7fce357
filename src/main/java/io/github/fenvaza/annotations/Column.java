/*
 * Runtime-retained annotation whose single required element is a column name.
 */
package io.github.fenvaza.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();
}
