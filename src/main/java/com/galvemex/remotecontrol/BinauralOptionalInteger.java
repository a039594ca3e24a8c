package com.galvemex.remotecontrol;

/**
 * @brief Represents either mono or binaural integer value.
 * Null value means no pairing exists for that side.
 */
public final class BinauralOptionalInteger {

    /**
     * Null means no pairing for that side. Unboxing a null getter result into an int throws
     * NullPointerException, so callers test for null first.
     */
    public BinauralOptionalInteger(
            Integer leftValue,
            Integer rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }



    /**
     * @brief Value for left.
     * Empty value means no pairing exists for that side.
     */
    public Integer getLeftValue() {
        return leftValue;
    }

    /**
     * @brief Value for right.
     * Empty value means no pairing exists for that side.
     */
    public Integer getRightValue() {
        return rightValue;
    }

    final Integer leftValue;

    final Integer rightValue;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BinauralOptionalInteger)) {
            return false;
        }
        BinauralOptionalInteger o = (BinauralOptionalInteger) other;
        // Boxed values compare by value through Integer.equals, not by reference.
        return java.util.Objects.equals(this.leftValue, o.leftValue) &&
            java.util.Objects.equals(this.rightValue, o.rightValue);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // Integer.hashCode is the int itself. For left 3 and right null: 31 * 17 + 3 = 530, then
        // 31 * 530 + 0 = 16430.
        __result = 31 * __result + (leftValue == null ? 0 : leftValue.hashCode());
        __result = 31 * __result + (rightValue == null ? 0 : rightValue.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "BinauralOptionalInteger{" +
                "leftValue=" + leftValue +
                "," + "rightValue=" + rightValue +
        "}";
    }

}
