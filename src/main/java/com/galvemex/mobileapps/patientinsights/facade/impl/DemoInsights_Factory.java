/*
 * Factory that builds a DemoInsights from one InsightsConfig provider. It calls the provider on
 * every get and creates a new DemoInsights each time.
 */
package com.galvemex.mobileapps.patientinsights.facade.impl;

import com.galvemex.mobileapps.patientinsights.InsightsConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DemoInsights_Factory implements Factory<DemoInsights> {
  private final Provider<InsightsConfig> insightsConfigProvider;

  public DemoInsights_Factory(Provider<InsightsConfig> insightsConfigProvider) {
    this.insightsConfigProvider = insightsConfigProvider;
  }

  @Override
  public DemoInsights get() {
    return newInstance(insightsConfigProvider.get());
  }

  public static DemoInsights_Factory create(Provider<InsightsConfig> insightsConfigProvider) {
    return new DemoInsights_Factory(insightsConfigProvider);
  }

  /**
   * Skips the provider when an InsightsConfig is already at hand.
   */
  public static DemoInsights newInstance(InsightsConfig insightsConfig) {
    return new DemoInsights(insightsConfig);
  }
}
