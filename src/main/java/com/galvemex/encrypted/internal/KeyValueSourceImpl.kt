/*
 * Builds typed accessors over a string-only key-value store by pairing one preferences key with
 * two conversion lambdas for each value type. Every public getter delegates to one reified helper,
 * which picks the conversion from the runtime class of T. Scalars round-trip through toString and
 * Kotlin's string parsers, and string sets go through JSON. Unsupported types throw only when a
 * lambda runs, not when the accessor is built.
 */
package com.galvemex.encrypted.internal

import androidx.datastore.preferences.core.stringPreferencesKey
import com.galvemex.encrypted.KeyValueAccessor
import com.galvemex.encrypted.KeyValueSource
import com.galvemex.encrypted.UnsupportedTypeException
import com.galvemex.encrypted.internal.storage.KeyValueStore
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class KeyValueSourceImpl(private val keyValueStore: KeyValueStore) : KeyValueSource {
    // Every value is stored as a string; sets are stored as JSON arrays.
    private inline fun <reified T> getKeyValueAccessor(key: String): KeyValueAccessorImpl<T> {
        val keyPreference = stringPreferencesKey(key)
        val valueToString = { value: T ->
            when (T::class) {
                Int::class, Double::class, String::class, Boolean::class, Float::class -> value.toString()
                // The serializer comes from the reified T, so the element type of the set is known
                // when encoding.
                Set::class -> Json.encodeToString(serializer<T>(), value)
                else -> throw UnsupportedTypeException(T::class)
            }
        }
        val stringToValue = { string: String ->
            when (T::class) {
                // Stored text that is not an integer, such as "1.5", makes toInt throw
                // NumberFormatException.
                Int::class -> string.toInt()
                Double::class -> string.toDouble()
                String::class -> string
                // Only "true", in any letter case, parses as true; any other text becomes false
                // instead of throwing.
                Boolean::class -> string.toBoolean()
                Float::class -> string.toFloat()
                // Decoding always produces Set<String>, which is then cast to T.
                Set::class -> Json.decodeFromString<Set<String>>(string)
                else -> throw UnsupportedTypeException(T::class)
            } as T
        }
        return KeyValueAccessorImpl(
            this.keyValueStore,
            keyPreference,
            valueToString,
            stringToValue
        )
    }

    override fun getIntKeyValueAccessor(key: String): KeyValueAccessor<Int> = getKeyValueAccessor(key)
    override fun getDoubleKeyValueAccessor(key: String): KeyValueAccessor<Double> = getKeyValueAccessor(key)
    override fun getStringKeyValueAccessor(key: String): KeyValueAccessor<String> = getKeyValueAccessor(key)
    override fun getBooleanKeyValueAccessor(key: String): KeyValueAccessor<Boolean> = getKeyValueAccessor(key)
    override fun getFloatKeyValueAccessor(key: String): KeyValueAccessor<Float> = getKeyValueAccessor(key)
    override fun getStringSetKeyValueAccessor(key: String): KeyValueAccessor<Set<String>> = getKeyValueAccessor(key)
}
