/*
 * Gives the current date and time with the system's zone offset.
 */
package com.galvemex.firmwareupdate.utils

import java.time.OffsetDateTime

internal object DateTimeHelper {
    fun getOffsetDateTimeNow(): OffsetDateTime = OffsetDateTime.now()
}
