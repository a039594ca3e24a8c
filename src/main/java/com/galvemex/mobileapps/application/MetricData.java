/*
 * Immutable pair of strings, a measurement and its details, kept as text, so no numeric parsing or
 * unit handling happens here. toString prints null for a missing value.
 */
package com.galvemex.mobileapps.application;

public final class MetricData {
    final String measurement;
    final String details;

    public MetricData(String measurement, String details) {
        this.measurement = measurement;
        this.details = details;
    }

    public String getMeasurement() {
        return measurement;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "MetricData{"
               + "measurement=" + measurement + ","
               + "details=" + details
               + "}";
    }
}
