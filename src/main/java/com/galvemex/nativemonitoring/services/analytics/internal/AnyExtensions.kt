/*
 * Wraps one value in a single-entry map from schema id to a one-element list, which is either
 * returned as is or encoded to JSON by the data-lake serializer.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import kotlinx.serialization.encodeToString

internal inline fun <reified T: Any> T.encodeToStringBySchemaId(schemaId: String): String {
    val json = DataLakeJsonSerializerProvider.provide()

    val bySchemaId: Map<String, List<T>> = mutableMapOf(schemaId to listOf(this))
    return json.encodeToString(bySchemaId)
}

internal fun <T> T.transformToWriteFormat(schemaId: String): MutableMap<String, List<T>> {
    return mutableMapOf(schemaId to listOf(this))
}
