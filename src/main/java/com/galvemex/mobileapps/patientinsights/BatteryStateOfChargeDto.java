/*
 * Wraps one PercentDto charge level, set once in the constructor and read through getBsocLevel or
 * toString, with no null check.
 */
package com.galvemex.mobileapps.patientinsights;

public final class BatteryStateOfChargeDto {
    public BatteryStateOfChargeDto(PercentDto bsocLevel) {
        this.bsocLevel = bsocLevel;
    }
    final PercentDto bsocLevel;

    public PercentDto getBsocLevel() {
        return this.bsocLevel;
    }

    @Override
    public String toString() {
        return "BatteryStateOfChargeDto{"
                        + "bsocLevel=" + bsocLevel
                + "}";
    }
}
