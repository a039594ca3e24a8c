package com.galvemex.remotecontrol;

/**
 * @brief Represents either mono or binaural device serial numbers.
 * Empty value means no pairing exists for that side.
 */
public final class BinauralOptionalDeviceSerial {

    /**
     * Both values are stored as given, empty or null. Nothing here checks or normalizes them.
     */
    public BinauralOptionalDeviceSerial(
            String leftValue,
            String rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }



    /**
     * @brief Device serial for left hearing device.
     * Empty value means no pairing exists for the left side.
     */
    public String getLeftValue() {
        return leftValue;
    }

    /**
     * @brief Device serial for the right hearing device.
     * Empty value means no pairing exists for the right side.
     */
    public String getRightValue() {
        return rightValue;
    }

    final String leftValue;

    final String rightValue;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BinauralOptionalDeviceSerial)) {
            return false;
        }
        BinauralOptionalDeviceSerial o = (BinauralOptionalDeviceSerial) other;
        // An empty string and null are not equal here. A side with no pairing must use one form
        // consistently for two objects to compare equal.
        return java.util.Objects.equals(this.leftValue, o.leftValue) &&
            java.util.Objects.equals(this.rightValue, o.rightValue);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // Field order matters: swapping the left and right serials generally gives a different
        // hash and is never equal unless both sides match.
        __result = 31 * __result + (leftValue == null ? 0 : leftValue.hashCode());
        __result = 31 * __result + (rightValue == null ? 0 : rightValue.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "BinauralOptionalDeviceSerial{" +
                "leftValue=" + leftValue +
                "," + "rightValue=" + rightValue +
        "}";
    }

}
