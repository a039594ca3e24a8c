package com.galvemex.mobilecore.bluetooth.gatt

/**
 * Only a null check accepts unconditionally; otherwise its result is returned.
 */
class GattDeviceFilter6<T>(private val customCheck: ((T) -> Boolean)?) {

    // Without a custom check every value passes
    suspend operator fun invoke(value: T) = customCheck?.invoke(value) ?: true
}
