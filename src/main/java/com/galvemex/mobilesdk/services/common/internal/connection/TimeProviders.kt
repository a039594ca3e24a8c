package com.galvemex.mobilesdk.services.common.internal.connection

import java.time.Instant
import java.time.LocalDateTime

/** The current instant for the connection analytics. */
internal object InstantProvider {
    fun now(): Instant = Instant.now()
}

/** The current local date and time for the connection analytics. */
internal object LocalDateTimeProvider {
    fun now(): LocalDateTime = LocalDateTime.now()
}
