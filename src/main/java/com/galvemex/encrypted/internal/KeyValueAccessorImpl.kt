/*
 * Binds one string preference key in a KeyValueStore to a typed value, turning values into strings
 * with the supplied serialize function on writes and back with deserialize on reads. Reads come
 * either as a flow of changes or as a single first value, and a null from the store stays null
 * without calling deserialize.
 */
package com.galvemex.encrypted.internal

import androidx.datastore.preferences.core.Preferences
import com.galvemex.encrypted.KeyValueAccessor
import com.galvemex.encrypted.internal.storage.KeyValueStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class KeyValueAccessorImpl<T>(
    private val store: KeyValueStore,
    private val key: Preferences.Key<String>,
    private val serialize: (value: T) -> String,
    private val deserialize: (value: String) -> T
) : KeyValueAccessor<T> {
    override fun asFlow(): Flow<T?> = store.geKeyValueAsFlow(key = key).map { it?.let(deserialize) }

    override suspend fun get(): T? = store.getFirstKeyValue(key)?.let(deserialize)

    override fun isSet(): Flow<Boolean> = store.isKeyValueSet(key = key)

    /**
     * serialize runs before the store is called, so an exception it throws, such as
     * UnsupportedTypeException, propagates instead of being returned in the Result.
     */
    override suspend fun set(value: T): Result<Unit> = store.putKeyValue(key, serialize(value))

    override suspend fun remove() {
        store.removeKeyValue(key = key)
    }

}
