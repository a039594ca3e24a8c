/*
 * Supplies the SelfFittingManager binding by asking the SefFittingModule singleton to build a
 * manager from a ServiceManagerExceptionReporter taken from the held provider. get resolves the
 * reporter first, then the static provideDefaultSelfFittingManager calls the module and rejects a
 * null result.
 */
package com.galvemex.mobileapps.application.selffitting;

import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SefFittingModule_ProvideDefaultSelfFittingManagerFactory implements Factory<SelfFittingManager> {
  private final Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider;

  public SefFittingModule_ProvideDefaultSelfFittingManagerFactory(
      Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    this.serviceManagerExceptionReporterProvider = serviceManagerExceptionReporterProvider;
  }

  @Override
  public SelfFittingManager get() {
    return provideDefaultSelfFittingManager(serviceManagerExceptionReporterProvider.get());
  }

  public static SefFittingModule_ProvideDefaultSelfFittingManagerFactory create(
      Provider<ServiceManagerExceptionReporter> serviceManagerExceptionReporterProvider) {
    return new SefFittingModule_ProvideDefaultSelfFittingManagerFactory(serviceManagerExceptionReporterProvider);
  }

  public static SelfFittingManager provideDefaultSelfFittingManager(
      ServiceManagerExceptionReporter serviceManagerExceptionReporter) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so neither get nor this static method ever hands back a null manager.
    return Preconditions.checkNotNullFromProvides(SefFittingModule.INSTANCE.provideDefaultSelfFittingManager(serviceManagerExceptionReporter));
  }
}
