package com.galvemex.remotecontrol;

/**
 * @brief Events reported to the analytics logging observer.
 */
public enum AnalyticsLoggingEvents {
    RC_MIGRATION_EVENT
}
