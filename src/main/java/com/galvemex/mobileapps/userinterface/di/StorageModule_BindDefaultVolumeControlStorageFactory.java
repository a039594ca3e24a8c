package com.galvemex.mobileapps.userinterface.di;

import com.galvemex.mobileapps.application.storage.VolumeControlStorage;
import com.galvemex.mobileapps.application.storage.VolumeControlStorageImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes VolumeControlStorageImpl as the VolumeControlStorage interface by passing an impl from
 * volumeControlStorageImplProvider to StorageModule.bindDefaultVolumeControlStorage. The module
 * method runs on every get() and its result is null-checked, so the returned object is whatever
 * the module chooses, not necessarily the impl it receives. The module and provider are fixed at
 * construction.
 */
public final class StorageModule_BindDefaultVolumeControlStorageFactory implements Factory<VolumeControlStorage> {
  private final StorageModule module;

  /**
   * Resolved anew on every get(); whether that yields a new impl depends on the provider's own
   * scoping.
   */
  private final Provider<VolumeControlStorageImpl> volumeControlStorageImplProvider;

  public StorageModule_BindDefaultVolumeControlStorageFactory(StorageModule module,
      Provider<VolumeControlStorageImpl> volumeControlStorageImplProvider) {
    this.module = module;
    this.volumeControlStorageImplProvider = volumeControlStorageImplProvider;
  }

  @Override
  public VolumeControlStorage get() {
    // The impl must be obtained first because the module method takes it as its only argument.
    return bindDefaultVolumeControlStorage(module, volumeControlStorageImplProvider.get());
  }

  public static StorageModule_BindDefaultVolumeControlStorageFactory create(StorageModule module,
      Provider<VolumeControlStorageImpl> volumeControlStorageImplProvider) {
    return new StorageModule_BindDefaultVolumeControlStorageFactory(module, volumeControlStorageImplProvider);
  }

  public static VolumeControlStorage bindDefaultVolumeControlStorage(StorageModule instance,
      VolumeControlStorageImpl volumeControlStorageImpl) {
    // A null result throws NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.bindDefaultVolumeControlStorage(volumeControlStorageImpl));
  }
}
