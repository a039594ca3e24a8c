/*
 * Pairs a boot cycle id with a range of sequence numbers.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

internal data class BootCycleWithSeqNumbersRange(
    val bootCycleId: Long,
    val seqNumberRange: IntRange
)
