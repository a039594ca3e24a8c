/*
 * Builds PersistentVolumeControlStorage objects from an ObservableBooleanState.Factory taken from
 * the held provider on each get call.
 */
package com.galvemex.mobileapps.application.storage;

import com.galvemex.mobileapps.application.util.ObservableBooleanState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersistentVolumeControlStorage_Factory implements Factory<PersistentVolumeControlStorage> {
  private final Provider<ObservableBooleanState.Factory> stateFactoryProvider;

  public PersistentVolumeControlStorage_Factory(
      Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    this.stateFactoryProvider = stateFactoryProvider;
  }

  @Override
  public PersistentVolumeControlStorage get() {
    // The provider is queried on every call, so each new storage receives whatever state factory
    // the provider yields at that moment. get and newInstance share the same construction path.
    return newInstance(stateFactoryProvider.get());
  }

  public static PersistentVolumeControlStorage_Factory create(
      Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    return new PersistentVolumeControlStorage_Factory(stateFactoryProvider);
  }

  public static PersistentVolumeControlStorage newInstance(
      ObservableBooleanState.Factory stateFactory) {
    return new PersistentVolumeControlStorage(stateFactory);
  }
}
