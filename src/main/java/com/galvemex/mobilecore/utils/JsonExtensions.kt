/*
 * Decodes a JSON string with the default Json settings, turning any thrown error into null.
 */
package com.galvemex.mobilecore.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal fun <T> String.safeJsonDecode(serializer: KSerializer<T>): T? {
    return try {
        Json.decodeFromString(serializer, this)
    } catch (e: Throwable) {
        null
    }
}
