/*
 * Bundles the device info of both sides, either of which may be null. Equality and hashing are
 * null-safe and depend on position, so swapping left and right gives an unequal value.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Device infos of the left and right device.
 */
public final class BinauralOptionalDeviceInfo {

    public BinauralOptionalDeviceInfo(
            DeviceInfo leftValue,
            DeviceInfo rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }



    public DeviceInfo getLeftValue() {
        return leftValue;
    }

    public DeviceInfo getRightValue() {
        return rightValue;
    }

    final DeviceInfo leftValue;

    final DeviceInfo rightValue;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BinauralOptionalDeviceInfo)) {
            return false;
        }
        BinauralOptionalDeviceInfo o = (BinauralOptionalDeviceInfo) other;
        // DeviceInfo.equals compares all seven of its fields, so any change in features, flags or
        // limits on one side makes the pairs unequal.
        return java.util.Objects.equals(this.leftValue, o.leftValue) &&
            java.util.Objects.equals(this.rightValue, o.rightValue);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // A null side adds 0, which agrees with equals treating two null sides as equal.
        __result = 31 * __result + (leftValue == null ? 0 : leftValue.hashCode());
        __result = 31 * __result + (rightValue == null ? 0 : rightValue.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "BinauralOptionalDeviceInfo{" +
                "leftValue=" + leftValue +
                "," + "rightValue=" + rightValue +
        "}";
    }

}
