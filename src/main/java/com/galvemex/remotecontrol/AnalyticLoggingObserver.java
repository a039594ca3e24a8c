package com.galvemex.remotecontrol;

import java.util.HashMap;

/**
 * Receives the analytics events of the core.
 */
public interface AnalyticLoggingObserver {
    public void logEvent(AnalyticsLoggingEvents event, HashMap<String, String> data);
}
