package com.galvemex.mobilecore.bluetooth.gatt

/**
 * With a check supplied, its Boolean is returned unchanged to callers.
 */
class GattDeviceFilter8<T>(private val customCheck: ((T) -> Boolean)?) {

    // Without a custom check every value passes
    suspend operator fun invoke(value: T) = customCheck?.invoke(value) ?: true
}
