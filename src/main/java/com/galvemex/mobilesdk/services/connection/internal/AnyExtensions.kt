package com.galvemex.mobilesdk.services.connection.internal

import kotlinx.serialization.encodeToString

/**
 * Encodes the given list of objects to a JSON string. The output will be
 * JSON object with a single property with [schemaId] as its name, and the
 * inputs list as its value and therefore has the following structure:
 *
 * ```
 * {
 *     "schemaId": [item1, item2, ...]
 * }
 * ```
 */
internal inline fun <reified T> List<T>.encodeToStringBySchemaId(schemaId: String): String {
    val json = DataLakeJsonSerializerProvider.provide()

    // A one-entry map encodes as a single property; an empty list still yields an empty array.
    return json.encodeToString(mapOf(schemaId to this))
}
