package com.galvemex.mobilecore.bluetooth.gatt

/**
 * Passing null disables filtering; the check's false result rejects the value.
 */
class GattDeviceFilter4<T>(private val customCheck: ((T) -> Boolean)?) {

    // Without a custom check every value passes
    suspend operator fun invoke(value: T) = customCheck?.invoke(value) ?: true
}
