/*
 * A three-state Boolean persisted in the key-value store, where an absent key means null. Dagger's
 * assisted factory injects the store, and the caller supplies the key.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import com.galvemex.mobileapps.platformabstraction.KeyValueStore

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ObservableNullableBooleanState @AssistedInject internal constructor(
    private val keyValueStore: KeyValueStore,
    @Assisted private val key: String
) : ObservableStateImpl<Boolean?>() {

    @AssistedFactory
    interface Factory {
        fun create(key: String): ObservableNullableBooleanState
    }

    override fun loadValue(): Boolean? =
        if (keyValueStore.hasKey(key)) keyValueStore.retrieveBool(key, false) else null

    override fun storeValue(value: Boolean?) {
        if (value != null) {
            keyValueStore.storeBool(key, value)
        } else {
            // Removing the key instead of storing something makes the next loadValue see an absent
            // key and return null.
            keyValueStore.removeKey(key)
        }
    }
}
