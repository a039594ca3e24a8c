/*
 * Immutable name and value pair for one user property. Both fields are final and set only by the
 * constructor, and toString renders them for logging.
 */
package com.galvemex.mobileapps.analytics;

public final class UserProperty {
    final String name;
    final String value;

    public UserProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "UserProperty{"
               + "name=" + name + ","
               + "value=" + value
               + "}";
    }
}
