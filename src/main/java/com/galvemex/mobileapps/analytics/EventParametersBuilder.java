/*
 * Collects typed parameters for one event, each keyed by its Parameter.
 */
package com.galvemex.mobileapps.analytics;

public abstract class EventParametersBuilder {
    public abstract void withString(Parameter parameter, String value);

    public abstract void withBool(Parameter parameter, boolean value);

    public abstract void withDouble(Parameter parameter, double value);
}
