/*
 * Describes the window of sequence numbers held in a fixed-size rolling array on a device, and
 * turns that window into array reads. The constructor's init block rejects any combination of
 * values that breaks the class rules, so every instance, including those made by copy, has passed
 * the checks. An empty log is both numbers at -1. rangesWithReadSequenceNumbers cuts the held
 * range into strides and maps each stride to array index ranges.
 * translateIntoArrayDeviceObjectRequests wraps those ranges as requests. sequenceNumber goes the
 * other way, from an array slot back to the sequence number stored in it.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.InvalidArgumentReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.convertSequenceNumbersToRollingArrayIndexes
import com.galvemex.nativemonitoring.common.internal.extensions.strideSequenceNumbers

internal data class RollingLogState @Throws(MonitoringError.InvalidArgument::class) constructor(
    val oldestSequenceNumber: Int,
    val newestSequenceNumber: Int,
    val arrayCount: Int,
) {
    /**
     * The checks run in this order, so the first rule that fails decides which message is thrown.
     */
    init {
        validateOldestSequenceNumber()
        validateNewestSequenceNumber()
        validateSequenceNumbersForInitialValues()
        validateOldestSequenceNumberIsNotBiggerThanNewest()
        validateArrayCount()
    }

    /**
     * Recomputed on each access from the two constructor values. Both ends are inclusive, so 0..0
     * already holds one item.
     */
    private val range: IntRange
        get() = oldestSequenceNumber..newestSequenceNumber

    /**
     * Each stride of sequence numbers can turn into more than one index range, which is why the
     * results are flattened into a single list.
     */
    fun rangesWithReadSequenceNumbers(start: Int? = null, count: Int? = null, by: Int): List<IntRange> {
        // -1..-1 is the only empty state the validators allow, and it yields no reads.
        return if (range != IntRange(-1, -1)) {
            range
                .strideSequenceNumbers(start, count, by)
                .map { it.convertSequenceNumbersToRollingArrayIndexes(arrayCount) }
                .flatten()
        } else {
            emptyList()
        }
    }

    /**
     * The reads that fetch the items from storedSequenceNumber (all held items when null) to the
     * newest, at most readoutSize items each and never across the end of the array.
     */
    fun translateIntoArrayDeviceObjectRequests(
        arrayObjectId: DeviceObjectId,
        storedSequenceNumber: Int?,
        readoutSize: Int,
    ): List<ArrayDeviceObjectRequest> =
        rangesWithReadSequenceNumbers(start = storedSequenceNumber, by = readoutSize)
            .map { ArrayDeviceObjectRequest(arrayObjectId, it.first, it.count()) }

    /**
     * Maps a slot in the rolling array back to a sequence number, taking sequence numbers to sit
     * at slot sequenceNumber % arrayCount.
     */
    fun sequenceNumber(readIndex: Int): Int {
        if (readIndex < 0) {
            throw MonitoringError.InvalidArgument(
                InvalidArgumentReason.OutOfRange("Read index must be non-negative, but was $readIndex")
            )
        }

        // Together with the check above, this limits the valid read indexes to 0..arrayCount-1.
        if (readIndex > arrayCount - 1) {
            throw MonitoringError.InvalidArgument(
                InvalidArgumentReason.OutOfRange("Read index must be less than array count ($arrayCount), but was $readIndex")
            )
        }

        // A slot index is its own sequence number while that number is held. This covers a log
        // that has not yet wrapped, for example oldest 0, newest 5 and index 2, which returns 2.
        if (range.contains(readIndex)) {
            return readIndex
        }

        // Rounds oldest down to a multiple of arrayCount. With arrayCount 10 and oldest 15, this
        // gives 10, the start of the lap that holds the oldest item.
        val startOfArray = oldestSequenceNumber - oldestSequenceNumber % arrayCount
        val sequenceNumberInStartArray = startOfArray + readIndex

        // Continuing that example with newest 23, index 7 gives 17, which lies in 15..23 and is
        // returned.
        if (range.contains(sequenceNumberInStartArray)) {
            return sequenceNumberInStartArray
        }

        // Otherwise the slot was written on the next lap. Index 2 gives 12, which is outside
        // 15..23, so the result is 22.
        return sequenceNumberInStartArray + arrayCount
    }

    @Throws(MonitoringError.InvalidArgument::class)
    private fun validateOldestSequenceNumber() {
        // -1 is the marker for "no items", so it is the lowest value allowed.
        if (oldestSequenceNumber < -1) {
            throwInvalidArgument("Oldest sequence number must be >= -1, but was $oldestSequenceNumber")
        }
    }

    @Throws(MonitoringError.InvalidArgument::class)
    private fun validateNewestSequenceNumber() {
        if (newestSequenceNumber < -1) {
            throwInvalidArgument("Newest sequence number must be >= -1, but was $newestSequenceNumber")
        }
    }

    @Throws(MonitoringError.InvalidArgument::class)
    private fun validateSequenceNumbersForInitialValues() {
        // Both numbers must be -1 together or neither may be. A half-empty state is rejected.
        if (newestSequenceNumber == -1 && oldestSequenceNumber != -1) {
            throwInvalidArgument("Oldest sequence number must be equal to -1 when newest is -1, but was oldest = $oldestSequenceNumber and newest = $newestSequenceNumber")
        }

        if (oldestSequenceNumber == -1 && newestSequenceNumber != -1) {
            throwInvalidArgument("Newest sequence number must be equal to -1 when oldest is -1, but was oldest = $oldestSequenceNumber and newest = $newestSequenceNumber")
        }
    }

    @Throws(MonitoringError.InvalidArgument::class)
    private fun validateOldestSequenceNumberIsNotBiggerThanNewest() {
        // The empty state -1..-1 passes this check because the two values are equal.
        if (oldestSequenceNumber > newestSequenceNumber) {
            throwInvalidArgument("Oldest sequence number must not be greater than newest, but was oldest = $oldestSequenceNumber and newest = $newestSequenceNumber")
        }
    }

    @Throws(MonitoringError.InvalidArgument::class)
    private fun validateArrayCount() {
        // arrayCount is used as a modulus in sequenceNumber, so zero and negative counts are
        // stopped here.
        if (arrayCount <= 0) {
            throwInvalidArgument("Array count must be greater than zero, but was $arrayCount")
        }
    }

    @Throws(MonitoringError.InvalidArgument::class)
    private fun throwInvalidArgument(message: String) {
        throw MonitoringError.InvalidArgument(InvalidArgumentReason.OutOfRange(message))
    }
}
