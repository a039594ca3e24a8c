/*
 * Wraps one int as an immutable value whose equality and hash depend only on that int, so two
 * instances holding the same number are interchangeable as map keys or set members.
 */
package com.galvemex.mobileapps.application;

public final class VolumeFullRangeValue {
    final int value;

    public VolumeFullRangeValue(
        int value
    ) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VolumeFullRangeValue)) {
            return false;
        }
        VolumeFullRangeValue other = (VolumeFullRangeValue) obj;
        return  this.value == other.value;
    }

    @Override
    public int hashCode() {
        int ret = 17;
        // For value 5 this gives 31 * 17 + 5 = 532.
        ret = 31 * ret + this.value;
        return ret;
    }

    @Override
    public String toString() {
        return "VolumeFullRangeValue" + "{" +
            "value=" + this.value +
        "}";
    }
}
