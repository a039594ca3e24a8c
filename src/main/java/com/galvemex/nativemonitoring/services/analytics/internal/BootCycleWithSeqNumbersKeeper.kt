/*
 * Maps sequence numbers to boot cycle ids, with the id list starting at initSeqNumber; equality
 * and hashing compare the array by content, not identity.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

internal class BootCycleWithSeqNumbersKeeper(
    val initSeqNumber: Int,
    val bootCycleIdList: LongArray)
{
    fun getBootCycleId(seqNumber: Int): Long? {
        // With initSeqNumber 10, seqNumber 12 reads index 2; numbers below 10 or past the end of
        // the list give null.
        val listIndex = seqNumber - initSeqNumber

        return bootCycleIdList.getOrNull(listIndex)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BootCycleWithSeqNumbersKeeper) return false

        if (initSeqNumber != other.initSeqNumber) return false
        if (!bootCycleIdList.contentEquals(other.bootCycleIdList)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = initSeqNumber
        result = 31 * result + bootCycleIdList.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "BootCycleWithSeqNumbersKeeper(initSeqNumber=$initSeqNumber, bootCycleIdList=${bootCycleIdList.contentToString()})"
    }
}
