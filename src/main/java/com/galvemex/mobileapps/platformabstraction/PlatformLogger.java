/*
 * Logs messages at a LogLevel; the exclude filter is a list of levels that can be set and read
 * back.
 */
package com.galvemex.mobileapps.platformabstraction;

import java.util.ArrayList;

public abstract class PlatformLogger {
    public abstract void setExcludeFilter(ArrayList<LogLevel> filter);

    public abstract ArrayList<LogLevel> getExcludeFilter();

    public abstract void log(LogLevel level, String message);
}
