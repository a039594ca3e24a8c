/*
 * Carries an OtcWearingTimeError together with a wearing time. The time is a boxed Double that may
 * be null, and unboxing it to double without a check throws NullPointerException.
 */
package com.galvemex.mobileapps.application;

/**
 * Result object describing the wearing time result
 *
 */
final public class OtcWearingTimeResult {
    public OtcWearingTimeResult(final OtcWearingTimeError error, final Double wearingTime) {
        this.error = error;
        this.wearingTime = wearingTime;
    }
    
    public OtcWearingTimeError getError() {
        return error;
    }
    
    public Double getWearingTime() {
        return wearingTime;
    }
    
    @Override
    public String toString() {
        return "OtcWearingTimeResult{" +
               "error=" + error +
               ",wearingTime=" + wearingTime + "}";
    }
    
    final OtcWearingTimeError error;
    final Double wearingTime;
}
