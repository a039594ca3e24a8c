/*
 * Immutable snapshot of sixteen wireless counters, mostly in success/lost pairs, that are filled
 * once through the constructor and read back through getters. The fields are final and
 * package-private, so code in this package can read them directly, and no code can change them
 * after construction. The equals, hashCode and toString methods each cover all sixteen fields by
 * hand. Two snapshots with identical counts are therefore equal and hash alike, which makes them
 * usable as map keys or for change detection. A new counter has to be added to all three methods
 * and to the constructor.
 */
package com.galvemex.mobileapps.application;

/**
 * Represents accumulated wireless statistics
 */
public final class AccumulatedWirelessStatistics {
    final long btClassicHfpAudioFramesSuccess;
    final long btClassicHfpAudioFramesLost;
    final long btClassicA2dpAudioFramesSuccess;
    /**
     * These two buffer counters are int while the other fourteen are long, so they can only reach
     * Integer.MAX_VALUE, and hashCode adds them directly instead of folding them.
     */
    final int btClassicA2dpBufferUnderflows;
    final int btClassicA2dpBufferOverflows;
    final long bleConnectionEventSuccess;
    final long bleConnectionEventLost;
    final long dmRxPacketSuccess;
    final long dmRxPacketLost;
    final long dmAudioFramesSuccess;
    final long dmAudioFramesLost;
    final long sbpPacketSuccess;
    final long sbpPacketLost;
    final long sbpBadAudioTransitions;
    final long sbpCtrlDataRxSuccess;
    final long sbpCtrlDataRxLost;

    /**
     * Assigns sixteen parameters by position, fourteen of them long, so swapping two neighbouring
     * long arguments still compiles and silently stores counts under the wrong names; callers must
     * follow this exact order.
     */
    public AccumulatedWirelessStatistics(long btClassicHfpAudioFramesSuccess, long btClassicHfpAudioFramesLost,
                                         long btClassicA2dpAudioFramesSuccess, int btClassicA2dpBufferUnderflows, int btClassicA2dpBufferOverflows,
                                         long bleConnectionEventSuccess, long bleConnectionEventLost, long dmRxPacketSuccess,
                                         long dmRxPacketLost, long dmAudioFramesSuccess, long dmAudioFramesLost, long sbpPacketSuccess,
                                         long sbpPacketLost, long sbpBadAudioTransitions, long sbpCtrlDataRxSuccess,
                                         long sbpCtrlDataRxLost) {
        this.btClassicHfpAudioFramesSuccess = btClassicHfpAudioFramesSuccess;
        this.btClassicHfpAudioFramesLost = btClassicHfpAudioFramesLost;
        this.btClassicA2dpAudioFramesSuccess = btClassicA2dpAudioFramesSuccess;
        this.btClassicA2dpBufferUnderflows = btClassicA2dpBufferUnderflows;
        this.btClassicA2dpBufferOverflows = btClassicA2dpBufferOverflows;
        this.bleConnectionEventSuccess = bleConnectionEventSuccess;
        this.bleConnectionEventLost = bleConnectionEventLost;
        this.dmRxPacketSuccess = dmRxPacketSuccess;
        this.dmRxPacketLost = dmRxPacketLost;
        this.dmAudioFramesSuccess = dmAudioFramesSuccess;
        this.dmAudioFramesLost = dmAudioFramesLost;
        this.sbpPacketSuccess = sbpPacketSuccess;
        this.sbpPacketLost = sbpPacketLost;
        this.sbpBadAudioTransitions = sbpBadAudioTransitions;
        this.sbpCtrlDataRxSuccess = sbpCtrlDataRxSuccess;
        this.sbpCtrlDataRxLost = sbpCtrlDataRxLost;
    }

    public long getBtClassicHfpAudioFramesSuccess() {
        return this.btClassicHfpAudioFramesSuccess;
    }

    public long getBtClassicHfpAudioFramesLost() {
        return this.btClassicHfpAudioFramesLost;
    }

    public long getBtClassicA2dpAudioFramesSuccess() {
        return this.btClassicA2dpAudioFramesSuccess;
    }

    public int getBtClassicA2dpBufferUnderflows() {
        return this.btClassicA2dpBufferUnderflows;
    }

    public int getBtClassicA2dpBufferOverflows() {
        return this.btClassicA2dpBufferOverflows;
    }

    public long getBleConnectionEventSuccess() {
        return this.bleConnectionEventSuccess;
    }

    public long getBleConnectionEventLost() {
        return this.bleConnectionEventLost;
    }

    public long getDmRxPacketSuccess() {
        return this.dmRxPacketSuccess;
    }

    public long getDmRxPacketLost() {
        return this.dmRxPacketLost;
    }

    public long getDmAudioFramesSuccess() {
        return this.dmAudioFramesSuccess;
    }

    public long getDmAudioFramesLost() {
        return this.dmAudioFramesLost;
    }

    public long getSbpPacketSuccess() {
        return this.sbpPacketSuccess;
    }

    public long getSbpPacketLost() {
        return this.sbpPacketLost;
    }

    public long getSbpBadAudioTransitions() {
        return this.sbpBadAudioTransitions;
    }

    public long getSbpCtrlDataRxSuccess() {
        return this.sbpCtrlDataRxSuccess;
    }

    public long getSbpCtrlDataRxLost() {
        return this.sbpCtrlDataRxLost;
    }

    @Override
    public boolean equals(Object obj) {
        // Also returns false for null, because null instanceof anything is false; the class is
        // final, so no subclass can make equality asymmetric.
        if (!(obj instanceof AccumulatedWirelessStatistics)) {
            return false;
        }
        AccumulatedWirelessStatistics other = (AccumulatedWirelessStatistics) obj;
        // Compares every field with ==, which is exact for primitives; a field compared here must
        // also feed hashCode, or equal objects could hash differently.
        return this.btClassicHfpAudioFramesSuccess == other.btClassicHfpAudioFramesSuccess &&
                this.btClassicHfpAudioFramesLost == other.btClassicHfpAudioFramesLost &&
                this.btClassicA2dpAudioFramesSuccess == other.btClassicA2dpAudioFramesSuccess &&
                this.btClassicA2dpBufferUnderflows == other.btClassicA2dpBufferUnderflows &&
                this.btClassicA2dpBufferOverflows == other.btClassicA2dpBufferOverflows &&
                this.bleConnectionEventSuccess == other.bleConnectionEventSuccess &&
                this.bleConnectionEventLost == other.bleConnectionEventLost &&
                this.dmRxPacketSuccess == other.dmRxPacketSuccess &&
                this.dmRxPacketLost == other.dmRxPacketLost &&
                this.dmAudioFramesSuccess == other.dmAudioFramesSuccess &&
                this.dmAudioFramesLost == other.dmAudioFramesLost &&
                this.sbpPacketSuccess == other.sbpPacketSuccess &&
                this.sbpPacketLost == other.sbpPacketLost &&
                this.sbpBadAudioTransitions == other.sbpBadAudioTransitions &&
                this.sbpCtrlDataRxSuccess == other.sbpCtrlDataRxSuccess &&
                this.sbpCtrlDataRxLost == other.sbpCtrlDataRxLost;
    }

    @Override
    public int hashCode() {
        // Starts from 17 and multiplies by 31 before each field, so field order affects the
        // result; int overflow wraps silently, which is expected here.
        int result = 17;
        // Folds each long into an int by XOR-ing its high 32 bits into its low 32, as
        // Long.hashCode does: 0x1_0000_0001 gives low 1 XOR high 1, so that counter adds 0.
        result = 31 * result + (int) (btClassicHfpAudioFramesSuccess ^ (btClassicHfpAudioFramesSuccess >>> 32));
        result = 31 * result + (int) (btClassicHfpAudioFramesLost ^ (btClassicHfpAudioFramesLost >>> 32));
        result = 31 * result + (int) (btClassicA2dpAudioFramesSuccess ^ (btClassicA2dpAudioFramesSuccess >>> 32));
        // The int counters need no folding and are added as they are.
        result = 31 * result + btClassicA2dpBufferUnderflows;
        result = 31 * result + btClassicA2dpBufferOverflows;
        result = 31 * result + (int) (bleConnectionEventSuccess ^ (bleConnectionEventSuccess >>> 32));
        result = 31 * result + (int) (bleConnectionEventLost ^ (bleConnectionEventLost >>> 32));
        result = 31 * result + (int) (dmRxPacketSuccess ^ (dmRxPacketSuccess >>> 32));
        result = 31 * result + (int) (dmRxPacketLost ^ (dmRxPacketLost >>> 32));
        result = 31 * result + (int) (dmAudioFramesSuccess ^ (dmAudioFramesSuccess >>> 32));
        result = 31 * result + (int) (dmAudioFramesLost ^ (dmAudioFramesLost >>> 32));
        result = 31 * result + (int) (sbpPacketSuccess ^ (sbpPacketSuccess >>> 32));
        result = 31 * result + (int) (sbpPacketLost ^ (sbpPacketLost >>> 32));
        result = 31 * result + (int) (sbpBadAudioTransitions ^ (sbpBadAudioTransitions >>> 32));
        result = 31 * result + (int) (sbpCtrlDataRxSuccess ^ (sbpCtrlDataRxSuccess >>> 32));
        result = 31 * result + (int) (sbpCtrlDataRxLost ^ (sbpCtrlDataRxLost >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Writes every field as name=value, in declaration order and separated by commas; a new
        // field must be added here by hand.
        return "AccumulatedWirelessStatistics{" + "btClassicHfpAudioFramesSuccess=" + btClassicHfpAudioFramesSuccess + "," + "btClassicHfpAudioFramesLost=" + btClassicHfpAudioFramesLost + "," + "btClassicA2dpAudioFramesSuccess=" + btClassicA2dpAudioFramesSuccess + "," + "btClassicA2dpBufferUnderflows=" + btClassicA2dpBufferUnderflows + "," + "btClassicA2dpBufferOverflows=" + btClassicA2dpBufferOverflows + "," + "bleConnectionEventSuccess=" + bleConnectionEventSuccess + "," + "bleConnectionEventLost=" + bleConnectionEventLost + "," + "dmRxPacketSuccess=" + dmRxPacketSuccess + "," + "dmRxPacketLost=" + dmRxPacketLost + "," + "dmAudioFramesSuccess=" + dmAudioFramesSuccess + "," + "dmAudioFramesLost=" + dmAudioFramesLost + "," + "sbpPacketSuccess=" + sbpPacketSuccess + "," + "sbpPacketLost=" + sbpPacketLost + "," + "sbpBadAudioTransitions=" + sbpBadAudioTransitions + "," + "sbpCtrlDataRxSuccess=" + sbpCtrlDataRxSuccess + "," + "sbpCtrlDataRxLost=" + sbpCtrlDataRxLost + "}";
    }
}
