/*
 * Holds a current and a nominal int, two offset bounds, and a map from Integer keys to
 * VolumeFullRangeValue, all set once by the constructor. Equality and hashing cover all five
 * fields, so two ranges match only when their maps hold equal entries.
 */
package com.galvemex.mobileapps.application;

import java.util.HashMap;

/**
 * Represents a discrete volume range with its adjustable values.
 */
public final class DiscreteVolumeRange {
    final int current;
    final int nominal;
    final int offsetRangeMin;
    final int offsetRangeMax;
    final HashMap<Integer, VolumeFullRangeValue> adjustableRange;

    public DiscreteVolumeRange(int current, int nominal, int offsetRangeMin, int offsetRangeMax,
                               HashMap<Integer, VolumeFullRangeValue> adjustableRange) {
        this.current = current;
        this.nominal = nominal;
        this.offsetRangeMin = offsetRangeMin;
        this.offsetRangeMax = offsetRangeMax;
        this.adjustableRange = adjustableRange;
    }

    public int getCurrent() {
        return this.current;
    }

    public int getNominal() {
        return this.nominal;
    }

    public int getOffsetRangeMin() {
        return this.offsetRangeMin;
    }

    public int getOffsetRangeMax() {
        return this.offsetRangeMax;
    }

    public HashMap<Integer, VolumeFullRangeValue> getAdjustableRange() {
        return this.adjustableRange;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DiscreteVolumeRange)) {
            return false;
        }
        DiscreteVolumeRange other = (DiscreteVolumeRange) obj;
        // Calls equals on this object's map, so a null adjustableRange throws
        // NullPointerException. HashMap equality compares entries regardless of insertion order
        // and relies on VolumeFullRangeValue's own equals.
        return this.current == other.current && this.nominal == other.nominal &&
                this.offsetRangeMin == other.offsetRangeMin &&
                this.offsetRangeMax == other.offsetRangeMax &&
                this.adjustableRange.equals(other.adjustableRange);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + current;
        result = 31 * result + nominal;
        result = 31 * result + offsetRangeMin;
        result = 31 * result + offsetRangeMax;
        // The map's hash is the sum of its entry hashes, and the map is shared rather than copied,
        // so changing it after this object is used as a key changes its hash and breaks lookups.
        result = 31 * result + adjustableRange.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DiscreteVolumeRange{" + "current=" + current + "," + "nominal=" + nominal + "," + "offsetRangeMin=" + offsetRangeMin + "," + "offsetRangeMax=" + offsetRangeMax + "," + "adjustableRange=" + adjustableRange + "}";
    }
}
