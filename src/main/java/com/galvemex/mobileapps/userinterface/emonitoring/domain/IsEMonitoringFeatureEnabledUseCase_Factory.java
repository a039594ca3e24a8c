/*
 * Creates IsEMonitoringFeatureEnabledUseCase, which takes no constructor arguments, so one lazily
 * built factory instance is shared by all callers.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.domain;

import dagger.internal.Factory;

public final class IsEMonitoringFeatureEnabledUseCase_Factory implements Factory<IsEMonitoringFeatureEnabledUseCase> {
  @Override
  public IsEMonitoringFeatureEnabledUseCase get() {
    // Still returns a new use case object on each call; this factory does no caching.
    return newInstance();
  }

  public static IsEMonitoringFeatureEnabledUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsEMonitoringFeatureEnabledUseCase newInstance() {
    return new IsEMonitoringFeatureEnabledUseCase();
  }

  private static final class InstanceHolder {
    static final IsEMonitoringFeatureEnabledUseCase_Factory INSTANCE = new IsEMonitoringFeatureEnabledUseCase_Factory();
  }
}
