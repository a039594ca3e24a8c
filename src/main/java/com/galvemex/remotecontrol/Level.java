/*
 * Immutable holder of one double level, compared and hashed by that value.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Level of a modifier.
 */
public final class Level {

    public Level(
            double value) {
        this.value = value;
    }



    public double getValue() {
        return value;
    }

    final double value;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Level)) {
            return false;
        }
        Level o = (Level) other;
        return this.value == o.value;
    }

    @Override
    public int hashCode() {
        // Folds the 64 bits of the value into an int by XORing the high and low halves; 1.0 has
        // bits 0x3FF0000000000000, giving 0x3FF00000 = 1072693248, so the result is 527 +
        // 1072693248 = 1072693775.
        int __result = 17;
        __result = 31 * __result + ((int) (Double.doubleToLongBits(value) ^ (Double.doubleToLongBits(value) >>> 32)));
        return __result;
    }

    @Override
    public String toString() {
        return "Level{" +
                "value=" + value +
        "}";
    }

}
