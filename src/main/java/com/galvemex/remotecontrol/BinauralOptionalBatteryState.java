/*
 * Immutable pair of per-side battery states in which either side may be null. Equality and hash
 * compare left with left and right with right, so swapping the two sides gives an unequal value.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Represents the state of batteries either left, right or binaurally
 *     (left and right).
 */
public final class BinauralOptionalBatteryState {

    public BinauralOptionalBatteryState(
            BatteryState leftState,
            BatteryState rightState) {
        this.leftState = leftState;
        this.rightState = rightState;
    }



    /**
     * @brief Battery state left.
     */
    public BatteryState getLeftState() {
        return leftState;
    }

    /**
     * @brief Battery state right.
     */
    public BatteryState getRightState() {
        return rightState;
    }

    final BatteryState leftState;

    final BatteryState rightState;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BinauralOptionalBatteryState)) {
            return false;
        }
        BinauralOptionalBatteryState o = (BinauralOptionalBatteryState) other;
        // Objects.equals treats two null sides as equal and never dereferences a null side.
        return java.util.Objects.equals(this.leftState, o.leftState) &&
            java.util.Objects.equals(this.rightState, o.rightState);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // A null side adds 0; for a charging left side (hash 528) and a null right side the result
        // is 31*(527+528)+0 = 32705.
        __result = 31 * __result + (leftState == null ? 0 : leftState.hashCode());
        __result = 31 * __result + (rightState == null ? 0 : rightState.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "BinauralOptionalBatteryState{" +
                "leftState=" + leftState +
                "," + "rightState=" + rightState +
        "}";
    }

}
