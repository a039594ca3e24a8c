/*
 * Pairs a stored sequence number, possibly null, with a rolling log state.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

internal data class BootCycleReadRequestContext(
    val storedSequenceNumber: Int?,
    val rollingLogState: RollingLogState
)
