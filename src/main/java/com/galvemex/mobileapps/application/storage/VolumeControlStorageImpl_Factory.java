/*
 * Builds VolumeControlStorageImpl objects from a DemoService, a PersistentVolumeControlStorage
 * used as the real store, and a DemoVolumeControlStorage. get resolves all three providers and
 * hands them, in that order, to the constructor through newInstance. create is the static entry
 * point that wires the providers in.
 */
package com.galvemex.mobileapps.application.storage;

import com.galvemex.mobileapps.application.DemoService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VolumeControlStorageImpl_Factory implements Factory<VolumeControlStorageImpl> {
  private final Provider<DemoService> demoServiceProvider;

  /**
   * Unlike in SwitchingService_Factory, the real and demo stores have distinct concrete types
   * here, so the compiler reports it if they are swapped.
   */
  private final Provider<PersistentVolumeControlStorage> realVolumeControlStorageProvider;

  private final Provider<DemoVolumeControlStorage> demoVolumeControlStorageProvider;

  public VolumeControlStorageImpl_Factory(Provider<DemoService> demoServiceProvider,
      Provider<PersistentVolumeControlStorage> realVolumeControlStorageProvider,
      Provider<DemoVolumeControlStorage> demoVolumeControlStorageProvider) {
    this.demoServiceProvider = demoServiceProvider;
    this.realVolumeControlStorageProvider = realVolumeControlStorageProvider;
    this.demoVolumeControlStorageProvider = demoVolumeControlStorageProvider;
  }

  @Override
  public VolumeControlStorageImpl get() {
    // Both stores are resolved on every call, whatever the DemoService reports. Building a
    // VolumeControlStorageImpl therefore always asks the persistent store's provider as well.
    return newInstance(demoServiceProvider.get(), realVolumeControlStorageProvider.get(), demoVolumeControlStorageProvider.get());
  }

  public static VolumeControlStorageImpl_Factory create(
      Provider<DemoService> demoServiceProvider,
      Provider<PersistentVolumeControlStorage> realVolumeControlStorageProvider,
      Provider<DemoVolumeControlStorage> demoVolumeControlStorageProvider) {
    return new VolumeControlStorageImpl_Factory(demoServiceProvider, realVolumeControlStorageProvider, demoVolumeControlStorageProvider);
  }

  public static VolumeControlStorageImpl newInstance(DemoService demoService,
      PersistentVolumeControlStorage realVolumeControlStorage,
      DemoVolumeControlStorage demoVolumeControlStorage) {
    return new VolumeControlStorageImpl(demoService, realVolumeControlStorage, demoVolumeControlStorage);
  }
}
