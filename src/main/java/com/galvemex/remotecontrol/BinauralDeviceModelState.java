/*
 * Joins the model-state boxes of both sides into one value that compares and hashes field by
 * field, with either side allowed to be null.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Model state of the left and right device; a side is null when it has no device.
 */
public final class BinauralDeviceModelState {

    public BinauralDeviceModelState(
            DeviceModelStateBox leftState,
            DeviceModelStateBox rightState) {
        this.leftState = leftState;
        this.rightState = rightState;
    }



    public DeviceModelStateBox getLeftState() {
        return leftState;
    }

    public DeviceModelStateBox getRightState() {
        return rightState;
    }

    final DeviceModelStateBox leftState;

    final DeviceModelStateBox rightState;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BinauralDeviceModelState)) {
            return false;
        }
        BinauralDeviceModelState o = (BinauralDeviceModelState) other;
        // Objects.equals delegates to DeviceModelStateBox.equals, which compares the wrapped enum
        // by identity, and it makes two null sides match each other.
        return java.util.Objects.equals(this.leftState, o.leftState) &&
            java.util.Objects.equals(this.rightState, o.rightState);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // A null side adds 0, so a value with no devices on either side hashes to 31 * (31 * 17) =
        // 16337.
        __result = 31 * __result + (leftState == null ? 0 : leftState.hashCode());
        __result = 31 * __result + (rightState == null ? 0 : rightState.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "BinauralDeviceModelState{" +
                "leftState=" + leftState +
                "," + "rightState=" + rightState +
        "}";
    }

}
