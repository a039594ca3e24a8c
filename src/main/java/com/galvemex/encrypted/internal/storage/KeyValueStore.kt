/*
 * Interface over string-valued preference storage. It offers observable flows, one-shot reads, and
 * writes that report failure through Result, while removal reports nothing.
 */
package com.galvemex.encrypted.internal.storage

import androidx.datastore.preferences.core.Preferences.Key
import kotlinx.coroutines.flow.Flow

internal interface KeyValueStore {
    fun geKeyValueAsFlow(key: Key<String>): Flow<String?>
    fun isKeyValueSet(key: Key<String>): Flow<Boolean>
    suspend fun getFirstKeyValue(key: Key<String>): String?
    suspend fun putKeyValue(
        key: Key<String>,
        value: String,
    ): Result<Unit>

    suspend fun removeKeyValue(key: Key<String>)
}
