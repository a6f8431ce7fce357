/*
 * Supplies database settings as a map from each setting key to its string value.
 */
package io.github.fenvaza;

import java.util.Map;

public interface DBConfig {
    Map<DBSetting, String> getConfiguration();
}
