package com.galvemex.remotecontrol;

/**
 * @brief Represents a binaural warning or null if none exists.
 */
public final class BinauralWarning {

    /**
     * Any of the three may be null, meaning no warning or, for a side, no device. equals, hashCode
     * and toString all handle null slots.
     */
    public BinauralWarning(
            RemoteControlWarning sideIndependentWarning,
            RemoteControlWarning leftWarning,
            RemoteControlWarning rightWarning) {
        this.sideIndependentWarning = sideIndependentWarning;
        this.leftWarning = leftWarning;
        this.rightWarning = rightWarning;
    }



    /**
     * @brief Side independent warnings such as volume warning,
     * which is not related to any device.
     * Null if no such warning exists.
     */
    public RemoteControlWarning getSideIndependentWarning() {
        return sideIndependentWarning;
    }

    /**
     * @brief Left warning. Null if no device or no warning exists.
     */
    public RemoteControlWarning getLeftWarning() {
        return leftWarning;
    }

    /**
     * @brief Right warning. Null if no device or no warning exists.
     */
    public RemoteControlWarning getRightWarning() {
        return rightWarning;
    }

    final RemoteControlWarning sideIndependentWarning;

    final RemoteControlWarning leftWarning;

    final RemoteControlWarning rightWarning;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BinauralWarning)) {
            return false;
        }
        BinauralWarning o = (BinauralWarning) other;
        // Equal only when all three slots match, with null equal to null. Non-null warnings
        // compare through RemoteControlWarning.equals, that is code, log messages and info.
        return java.util.Objects.equals(this.sideIndependentWarning, o.sideIndependentWarning) &&
            java.util.Objects.equals(this.leftWarning, o.leftWarning) &&
            java.util.Objects.equals(this.rightWarning, o.rightWarning);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // Slot order matters: the same warning on the left in one object and on the right in
        // another does not make them equal, and usually hashes differently.
        __result = 31 * __result + (sideIndependentWarning == null ? 0 : sideIndependentWarning.hashCode());
        __result = 31 * __result + (leftWarning == null ? 0 : leftWarning.hashCode());
        __result = 31 * __result + (rightWarning == null ? 0 : rightWarning.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        // Empty slots print as "null".
        return "BinauralWarning{" +
                "sideIndependentWarning=" + sideIndependentWarning +
                "," + "leftWarning=" + leftWarning +
                "," + "rightWarning=" + rightWarning +
        "}";
    }

}
