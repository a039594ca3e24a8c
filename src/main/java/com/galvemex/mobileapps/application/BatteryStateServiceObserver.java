/*
 * Interface receiving the left and right battery states together with each side's state of charge.
 */
package com.galvemex.mobileapps.application;

public interface BatteryStateServiceObserver {
    void onStateChanged(BatteryState leftState, BatteryState rightState, BatteryStateOfCharge leftBatteryStateOfCharge, BatteryStateOfCharge rightBatteryStateOfCharge);
}
