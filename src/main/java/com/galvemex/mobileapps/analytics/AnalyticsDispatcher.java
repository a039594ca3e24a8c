/*
 * An abstract sink that logs events with parameters built by its own builder.
 */
package com.galvemex.mobileapps.analytics;

public abstract class AnalyticsDispatcher {
    public abstract void logEventAsync(Event event, EventParametersBuilder eventParametersBuilder);

    public abstract EventParametersBuilder makeEventBuilder();
}
