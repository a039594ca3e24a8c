/*
 * Serializable pairing of a serial version string and an address.
 */
package com.galvemex.mobilesdk.services.pairing.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceIdentity(
    val serialVersion: String,
    val address: String,
)
