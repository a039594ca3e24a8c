/*
 * Carries up to three errors at once: one not tied to a side, and one each for left and right. Any
 * field may be null. Equality and hashing are null-safe and depend on position, so the same error
 * stored under left or under right gives different values.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Represents a binaural error or null if none exists.
 */
public final class BinauralError {

    public BinauralError(
            RemoteControlError sideIndependentError,
            RemoteControlError leftError,
            RemoteControlError rightError) {
        this.sideIndependentError = sideIndependentError;
        this.leftError = leftError;
        this.rightError = rightError;
    }



    /**
     * @brief Error not related to a side.
     */
    public RemoteControlError getSideIndependentError() {
        return sideIndependentError;
    }

    public RemoteControlError getLeftError() {
        return leftError;
    }

    public RemoteControlError getRightError() {
        return rightError;
    }

    final RemoteControlError sideIndependentError;

    final RemoteControlError leftError;

    final RemoteControlError rightError;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BinauralError)) {
            return false;
        }
        BinauralError o = (BinauralError) other;
        // Each slot is compared with Objects.equals, so null matches only null and a present error
        // is compared through its own equals.
        return java.util.Objects.equals(this.sideIndependentError, o.sideIndependentError) &&
            java.util.Objects.equals(this.leftError, o.leftError) &&
            java.util.Objects.equals(this.rightError, o.rightError);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // Slots are folded in order. With h as the error's hash, an error only on the left gives
        // 506447 + 31h, and the same error only on the right gives 506447 + h.
        __result = 31 * __result + (sideIndependentError == null ? 0 : sideIndependentError.hashCode());
        __result = 31 * __result + (leftError == null ? 0 : leftError.hashCode());
        __result = 31 * __result + (rightError == null ? 0 : rightError.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "BinauralError{" +
                "sideIndependentError=" + sideIndependentError +
                "," + "leftError=" + leftError +
                "," + "rightError=" + rightError +
        "}";
    }

}
