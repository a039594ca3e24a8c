/*
 * Five log levels that PlatformLogger's log and exclude filter take.
 */
package com.galvemex.mobileapps.platformabstraction;

public enum LogLevel {
    ERROR,
    WARNING,
    INFO,
    DEBUGGING,
    VERBOSE
}
