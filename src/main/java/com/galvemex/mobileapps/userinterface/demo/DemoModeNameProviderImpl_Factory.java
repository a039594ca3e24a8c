/*
 * Creates DemoModeNameProviderImpl objects backed by an EmulationDatasetService. get resolves the
 * service provider when it is called and passes the result to newInstance, which only invokes the
 * constructor. create wraps a provider in a new factory.
 */
package com.galvemex.mobileapps.userinterface.demo;

import com.galvemex.mobileapps.userinterface.EmulationDatasetService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DemoModeNameProviderImpl_Factory implements Factory<DemoModeNameProviderImpl> {
  private final Provider<EmulationDatasetService> emulationDatasetServiceProvider;

  public DemoModeNameProviderImpl_Factory(
      Provider<EmulationDatasetService> emulationDatasetServiceProvider) {
    this.emulationDatasetServiceProvider = emulationDatasetServiceProvider;
  }

  @Override
  public DemoModeNameProviderImpl get() {
    // Each call asks the provider again and builds a new object.
    return newInstance(emulationDatasetServiceProvider.get());
  }

  public static DemoModeNameProviderImpl_Factory create(
      Provider<EmulationDatasetService> emulationDatasetServiceProvider) {
    return new DemoModeNameProviderImpl_Factory(emulationDatasetServiceProvider);
  }

  public static DemoModeNameProviderImpl newInstance(EmulationDatasetService emulationDatasetService) {
    return new DemoModeNameProviderImpl(emulationDatasetService);
  }
}
