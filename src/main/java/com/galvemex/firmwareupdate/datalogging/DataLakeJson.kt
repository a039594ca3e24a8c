/*
 * Wraps one value as a single-element list under a schema id key, either encoded to JSON with the
 * shared kotlinx serializer or returned as the map.
 */
package com.galvemex.firmwareupdate.datalogging

import com.galvemex.datalake.client.infrastructure.Serializer
import kotlinx.serialization.serializer

inline fun <reified T> T.encodeToStringBySchemaId(schemaId: String): String {
    val json = Serializer.kotlinxSerializationJson
    val map = mutableMapOf(schemaId to listOf(this))
    // The reified T lets the serializer for Map<String, List<T>> be looked up in the shared module
    // at the call site.
    return json.encodeToString(serializer = json.serializersModule.serializer<Map<String,List<T>>>(), value = map)
}

fun <T> T.transformToWriteFormat(schemaId:String): Map<String, List<T>> {
    return mutableMapOf(schemaId to listOf(this))
}
