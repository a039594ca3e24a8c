/*
 * Converts values to and from their stored string form, picking the conversion from the reified
 * type's class: scalars use toString and the matching String parsers, sets go through kotlinx
 * JSON, and anything else throws UnsupportedTypeException.
 */
package com.galvemex.encrypted.internal

import com.galvemex.encrypted.UnsupportedTypeException
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal inline fun <reified T> serialize(value: T): String = when (T::class) {
    Int::class, Double::class, String::class, Boolean::class, Float::class -> value.toString()
    Set::class -> Json.encodeToString(Json.serializersModule.serializer<T>(), value)
    else -> throw UnsupportedTypeException(T::class)
}

@Suppress("UNCHECKED_CAST")
internal inline fun <reified T> deserialize(value: String): T {
    val result = when (T::class) {
        Int::class -> value.toInt()
        Double::class -> value.toDouble()
        String::class -> value
        // toBoolean gives true only for "true" in any letter case; any other text becomes false
        // rather than failing.
        Boolean::class -> value.toBoolean()
        Float::class -> value.toFloat()
        // Decoding always reads a Set<String>, whatever element type T declares, and the cast
        // below is unchecked.
        Set::class -> Json.decodeFromString(SetSerializer(String.serializer()), value)
        else -> throw UnsupportedTypeException(T::class)
    }

    return result as T
}
