package com.galvemex.firmwareupdate

/**
 * What a requirement check is about: the phone, or one hearing device by its serial number.
 */
sealed interface Condition {
    data object Mobile : Condition
    data class Device(val serialNumber: String) : Condition
}
