package com.galvemex.remotecontrol;

/**
 * @brief Paired devices of the left and right side.
 */
public final class BinauralOptionalPairedDevice {

    /**
     * Defines no equals or hashCode, as PairedDevice holds a device interface.
     */
    public BinauralOptionalPairedDevice(
            PairedDevice leftValue,
            PairedDevice rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }



    public PairedDevice getLeftValue() {
        return leftValue;
    }

    public PairedDevice getRightValue() {
        return rightValue;
    }

    final PairedDevice leftValue;

    final PairedDevice rightValue;

    @Override
    public String toString() {
        return "BinauralOptionalPairedDevice{" +
                "leftValue=" + leftValue +
                "," + "rightValue=" + rightValue +
        "}";
    }

}
