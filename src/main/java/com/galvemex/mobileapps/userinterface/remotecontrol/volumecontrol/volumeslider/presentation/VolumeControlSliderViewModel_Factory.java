/*
 * Supplies VolumeControlSliderViewModel through Dagger's Factory interface, whose get takes no
 * arguments. The view model receives a VolumeControlSliderManager.Factory rather than a manager,
 * so building the scope-dependent manager is left to whoever holds that factory. This class only
 * fetches the factory from its Provider on each get and passes it to newInstance.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.presentation;

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.manager.VolumeControlSliderManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VolumeControlSliderViewModel_Factory implements Factory<VolumeControlSliderViewModel> {
  private final Provider<VolumeControlSliderManager.Factory> volumeControlSliderManagerFactoryProvider;

  public VolumeControlSliderViewModel_Factory(
      Provider<VolumeControlSliderManager.Factory> volumeControlSliderManagerFactoryProvider) {
    this.volumeControlSliderManagerFactoryProvider = volumeControlSliderManagerFactoryProvider;
  }

  @Override
  public VolumeControlSliderViewModel get() {
    // A new view model is built on every call. The manager factory itself comes from the Provider,
    // which may return a shared instance.
    return newInstance(volumeControlSliderManagerFactoryProvider.get());
  }

  public static VolumeControlSliderViewModel_Factory create(
      Provider<VolumeControlSliderManager.Factory> volumeControlSliderManagerFactoryProvider) {
    return new VolumeControlSliderViewModel_Factory(volumeControlSliderManagerFactoryProvider);
  }

  public static VolumeControlSliderViewModel newInstance(
      VolumeControlSliderManager.Factory volumeControlSliderManagerFactory) {
    return new VolumeControlSliderViewModel(volumeControlSliderManagerFactory);
  }
}
