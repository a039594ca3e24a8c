package com.galvemex.mobilecore.bluetooth.gatt

/**
 * A null check accepts every value; a supplied check decides alone.
 */
class GattDeviceFilter2<T>(private val customCheck: ((T) -> Boolean)?) {

    // Without a custom check every value passes
    suspend operator fun invoke(value: T) = customCheck?.invoke(value) ?: true
}
