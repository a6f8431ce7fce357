/*
 * Marker annotation with no elements, retained at runtime so reflection can find it.
 */
package io.github.fenvaza.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AutoIncremented {
}
