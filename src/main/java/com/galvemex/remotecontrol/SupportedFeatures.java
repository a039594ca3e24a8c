/*
 * Immutable value holding a single flag that says whether a device offers accumulated wireless
 * statistics. Equality, hash and text form all derive from that one flag, so two instances with
 * the same flag are interchangeable in comparisons and as map keys.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Features supported by a device beside the preset kit.
 */
public final class SupportedFeatures {

    public SupportedFeatures(
            boolean accumulatedWirelessStatistics) {
        this.accumulatedWirelessStatistics = accumulatedWirelessStatistics;
    }



    public boolean getAccumulatedWirelessStatistics() {
        return accumulatedWirelessStatistics;
    }

    final boolean accumulatedWirelessStatistics;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SupportedFeatures)) {
            return false;
        }
        SupportedFeatures o = (SupportedFeatures) other;
        return this.accumulatedWirelessStatistics == o.accumulatedWirelessStatistics;
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // A true flag adds 1, so the hash is 31*17+1 = 528 for true and 527 for false.
        __result = 31 * __result + (accumulatedWirelessStatistics ? 1 : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "SupportedFeatures{" +
                "accumulatedWirelessStatistics=" + accumulatedWirelessStatistics +
        "}";
    }

}
