/*
 * Provides the list of FittingProvider.Fitting entries returned by
 * OptimaAndGenericAdsModule.providesDemoFittings. Both get() and the static method delegate to the
 * held module and turn a null list into a NullPointerException.
 */
package com.galvemex.mobileapps.userinterface.di;

import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class OptimaAndGenericAdsModule_ProvidesDemoFittingsFactory implements Factory<List<FittingProvider.Fitting>> {
  private final OptimaAndGenericAdsModule module;

  public OptimaAndGenericAdsModule_ProvidesDemoFittingsFactory(OptimaAndGenericAdsModule module) {
    this.module = module;
  }

  @Override
  public List<FittingProvider.Fitting> get() {
    // This factory neither copies nor caches the list; each call returns what the module gives at
    // that moment.
    return providesDemoFittings(module);
  }

  public static OptimaAndGenericAdsModule_ProvidesDemoFittingsFactory create(
      OptimaAndGenericAdsModule module) {
    return new OptimaAndGenericAdsModule_ProvidesDemoFittingsFactory(module);
  }

  public static List<FittingProvider.Fitting> providesDemoFittings(OptimaAndGenericAdsModule instance) {
    // An empty list passes the check; only null is rejected.
    return Preconditions.checkNotNullFromProvides(instance.providesDemoFittings());
  }
}
