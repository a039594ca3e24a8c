/*
 * Persists one Boolean under a fixed key in the key-value store and falls back to a default when
 * nothing is stored. The factory fixes the store, so callers give only the key and the default.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import com.galvemex.mobileapps.platformabstraction.KeyValueStore

internal class ObservableBooleanState(
    private val keyValueStore: KeyValueStore,
    private val key: String,
    private val defaultValue: Boolean
) : ObservableStateImpl<Boolean>() {

    class Factory(private val keyValueStore: KeyValueStore) {

        fun create(key: String, defaultValue: Boolean) = ObservableBooleanState(
            keyValueStore = keyValueStore,
            key = key,
            defaultValue = defaultValue
        )
    }

    override fun loadValue(): Boolean = keyValueStore.retrieveBool(key, defaultValue)

    /**
     * This runs before the base setter publishes the new value to the flow.
     */
    override fun storeValue(value: Boolean) { keyValueStore.storeBool(key, value) }
}
