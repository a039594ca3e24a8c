/*
 * One device's RSSI read outcome: either the reading or its error.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

internal data class RssiResult(
    val result: Int?,
    val error: Throwable?
)
