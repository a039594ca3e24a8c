/*
 * Immutable wrapper holding a battery state-of-charge level as a Percent. One instance is passed
 * per side to battery state observers.
 */
package com.galvemex.mobileapps.application;

public final class BatteryStateOfCharge {
    final Percent bsocLevel;

    public BatteryStateOfCharge(Percent bsocLevel) {
        this.bsocLevel = bsocLevel;
    }

    public Percent getBsocLevel() {
        return bsocLevel;
    }

    @Override
    public String toString() {
        return "BatteryStateOfCharge{"
               + "bsocLevel=" + bsocLevel
               + "}";
    }
}
