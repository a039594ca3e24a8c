package com.galvemex.mobileapps.userinterface.di;

import com.galvemex.mobileapps.patientinsights.InsightsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the InsightsConfig from OptimaGenericModule.INSTANCE. There are no inputs, so one factory
 * instance, held lazily in InstanceHolder, serves every create() call.
 */
public final class OptimaGenericModule_ProvideInsightsConfigFactory implements Factory<InsightsConfig> {
  @Override
  public InsightsConfig get() {
    return provideInsightsConfig();
  }

  public static OptimaGenericModule_ProvideInsightsConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InsightsConfig provideInsightsConfig() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(OptimaGenericModule.INSTANCE.provideInsightsConfig());
  }

  /**
   * Built once, on first access to this holder, by JVM class initialization.
   */
  private static final class InstanceHolder {
    static final OptimaGenericModule_ProvideInsightsConfigFactory INSTANCE = new OptimaGenericModule_ProvideInsightsConfigFactory();
  }
}
