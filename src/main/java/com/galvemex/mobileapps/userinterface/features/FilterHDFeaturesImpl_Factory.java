/*
 * Creates FilterHDFeaturesImpl objects from a PairingManager and a PlatformLogger. Both are taken
 * from providers on each get call and passed to the constructor through newInstance, so each call
 * returns a new FilterHDFeaturesImpl.
 */
package com.galvemex.mobileapps.userinterface.features;

import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterHDFeaturesImpl_Factory implements Factory<FilterHDFeaturesImpl> {
  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  public FilterHDFeaturesImpl_Factory(Provider<PairingManager> pairingManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider) {
    this.pairingManagerProvider = pairingManagerProvider;
    this.platformLoggerProvider = platformLoggerProvider;
  }

  @Override
  public FilterHDFeaturesImpl get() {
    // The pairing manager provider is read first and the logger provider second. Whether these are
    // shared objects is decided by their bindings, not by this class.
    return newInstance(pairingManagerProvider.get(), platformLoggerProvider.get());
  }

  public static FilterHDFeaturesImpl_Factory create(Provider<PairingManager> pairingManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider) {
    return new FilterHDFeaturesImpl_Factory(pairingManagerProvider, platformLoggerProvider);
  }

  // This lets callers construct the object directly from values they already hold, with arguments
  // passed unchanged in constructor order.
  public static FilterHDFeaturesImpl newInstance(PairingManager pairingManager,
      PlatformLogger platformLogger) {
    return new FilterHDFeaturesImpl(pairingManager, platformLogger);
  }
}
