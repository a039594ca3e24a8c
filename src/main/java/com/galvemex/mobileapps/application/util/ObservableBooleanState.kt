/*
 * A boolean state persisted in a KeyValueStore under a key given at creation, falling back to the
 * default when nothing is stored. Dagger builds it through the assisted Factory: Dagger supplies
 * the store, and the caller supplies the key and the default.
 */
package com.galvemex.mobileapps.application.util

import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * An observable boolean state that has a not nullable default value
 */
class ObservableBooleanState
  @AssistedInject
  constructor(
    private val keyValueStore: KeyValueStore,
    @Assisted private val key: String,
    @Assisted private val defaultValue: Boolean
  ) : ObservableStateImpl<Boolean>() {

    override fun loadValue(): Boolean = keyValueStore.retrieveBool(key, defaultValue)

    override fun storeValue(value: Boolean) {
      keyValueStore.storeBool(key, value)
    }

    @AssistedFactory
    interface Factory {
      fun create(key: String, defaultValue: Boolean): ObservableBooleanState
    }
  }
