/*
 * A tri-state boolean persisted under one key, where null means the key is absent from the store.
 * Reading checks hasKey first, and writing null removes the key instead of storing a value. It is
 * created through the assisted Factory, given only the key.
 */
package com.galvemex.mobileapps.application.util

import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * An observable boolean state that can be `null`
 */
class ObservableNullableBooleanState
  @AssistedInject
  constructor(
    private val keyValueStore: KeyValueStore,
    @Assisted private val key: String
  ) : ObservableStateImpl<Boolean?>() {

    override fun loadValue(): Boolean? =
      if (keyValueStore.hasKey(key)) {
        keyValueStore.retrieveBool(key, false)
      } else {
        null
      }

    override fun storeValue(value: Boolean?) {
      if (value != null) {
        keyValueStore.storeBool(key, value)
      } else {
        keyValueStore.removeKey(key)
      }
    }

    @AssistedFactory
    interface Factory {
      fun create(key: String): ObservableNullableBooleanState
    }
  }
