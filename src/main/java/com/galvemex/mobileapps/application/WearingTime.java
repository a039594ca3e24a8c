/*
 * Immutable wearing-time record: an availability flag, an average hours-of-operation figure and a
 * reset time, set once by the constructor and read back through getters, with toString printing
 * all three.
 */
package com.galvemex.mobileapps.application;

import java.util.Date;

public final class WearingTime {
    final boolean isAvailable;
    final double averageHoursOfOperationSinceLastLoggingReset;
    /**
     * The constructor keeps this Date and the getter returns that same object. Date is mutable, so
     * a caller who changes it changes what this record reports.
     */
    final Date lastLoggingResetTime;

    public WearingTime(boolean isAvailable, double averageHoursOfOperationSinceLastLoggingReset, Date lastLoggingResetTime) {
        this.isAvailable = isAvailable;
        this.averageHoursOfOperationSinceLastLoggingReset = averageHoursOfOperationSinceLastLoggingReset;
        this.lastLoggingResetTime = lastLoggingResetTime;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    public double getAverageHoursOfOperationSinceLastLoggingReset() {
        return averageHoursOfOperationSinceLastLoggingReset;
    }

    public Date getLastLoggingResetTime() {
        return lastLoggingResetTime;
    }

    @Override
    public String toString() {
        return "WearingTime{"
               + "isAvailable=" + isAvailable + ","
               + "averageHoursOfOperationSinceLastLoggingReset=" + averageHoursOfOperationSinceLastLoggingReset + ","
               + "lastLoggingResetTime=" + lastLoggingResetTime
               + "}";
    }
}
