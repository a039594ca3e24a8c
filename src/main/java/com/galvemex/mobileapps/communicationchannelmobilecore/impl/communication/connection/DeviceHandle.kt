/*
 * Wraps a device serial number as opaque bytes: serialize writes it as JSON encoded to UTF-8, and
 * deserialize parses those same bytes back.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.connection

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
internal data class DeviceHandle(val serialNumber: String) {
    fun serialize(): ByteArray = Json.encodeToString(this).encodeToByteArray()

    companion object {
        fun deserialize(serializedBytes: ByteArray): DeviceHandle = Json.decodeFromString(
            serializedBytes.decodeToString(),
        )
    }
}
