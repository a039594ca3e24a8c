package com.galvemex.nativemonitoring.services.analytics.internal

import java.time.OffsetDateTime

/** The time stamp of a readout. */
internal object OffsetDateTimeProvider {
    fun now(): OffsetDateTime = OffsetDateTime.now()
}
