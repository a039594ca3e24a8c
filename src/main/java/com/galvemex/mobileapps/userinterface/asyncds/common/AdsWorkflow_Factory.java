/*
 * Builds AdsWorkflow instances for Dagger from an Insights facade and an ActivityManager. The
 * factory holds both providers. get reads one value from each and passes them to newInstance,
 * which calls the AdsWorkflow constructor. create wraps the given providers in a new factory
 * rather than returning a shared one.
 */
package com.galvemex.mobileapps.userinterface.asyncds.common;

import com.galvemex.mobileapps.patientinsights.facade.Insights;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdsWorkflow_Factory implements Factory<AdsWorkflow> {
  private final Provider<Insights> insightsProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  public AdsWorkflow_Factory(Provider<Insights> insightsProvider,
      Provider<ActivityManager> activityManagerProvider) {
    this.insightsProvider = insightsProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public AdsWorkflow get() {
    // Arguments go in the constructor's order, insights first and the activity manager second,
    // with a fresh provider read on every call.
    return newInstance(insightsProvider.get(), activityManagerProvider.get());
  }

  public static AdsWorkflow_Factory create(Provider<Insights> insightsProvider,
      Provider<ActivityManager> activityManagerProvider) {
    return new AdsWorkflow_Factory(insightsProvider, activityManagerProvider);
  }

  public static AdsWorkflow newInstance(Insights insights, ActivityManager activityManager) {
    return new AdsWorkflow(insights, activityManager);
  }
}
