/*
 * Immutable value carrying a single charging flag; equality, hash and text form all derive from
 * that flag alone.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Contains battery state.
 */
public final class BatteryState {

    public BatteryState(
            boolean isCharging) {
        this.isCharging = isCharging;
    }



    /**
     * @brief Indicates whether the battery is charging.
     */
    public boolean getIsCharging() {
        return isCharging;
    }

    final boolean isCharging;

    @Override
    public boolean equals(Object other) {
        // A null or foreign-typed argument fails instanceof, so equals returns false rather than
        // throwing.
        if (!(other instanceof BatteryState)) {
            return false;
        }
        BatteryState o = (BatteryState) other;
        return this.isCharging == o.isCharging;
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // Charging yields 31*17+1 = 528, not charging 527.
        __result = 31 * __result + (isCharging ? 1 : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "BatteryState{" +
                "isCharging=" + isCharging +
        "}";
    }

}
