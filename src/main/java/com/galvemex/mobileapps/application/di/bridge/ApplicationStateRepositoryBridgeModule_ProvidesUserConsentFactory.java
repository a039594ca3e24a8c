/*
 * Dagger factory with no dependencies that returns the UserConsent from
 * ApplicationStateRepositoryBridgeModule.INSTANCE.providesUserConsent after a null check.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.applicationstaterepository.UserConsent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationStateRepositoryBridgeModule_ProvidesUserConsentFactory implements Factory<UserConsent> {
  @Override
  public UserConsent get() {
    // No value is cached here; each call reaches the module.
    return providesUserConsent();
  }

  public static ApplicationStateRepositoryBridgeModule_ProvidesUserConsentFactory create() {
    // Returns the shared instance from InstanceHolder, whose static field the JVM sets once on
    // first access.
    return InstanceHolder.INSTANCE;
  }

  public static UserConsent providesUserConsent() {
    return Preconditions.checkNotNullFromProvides(ApplicationStateRepositoryBridgeModule.INSTANCE.providesUserConsent());
  }

  private static final class InstanceHolder {
    static final ApplicationStateRepositoryBridgeModule_ProvidesUserConsentFactory INSTANCE = new ApplicationStateRepositoryBridgeModule_ProvidesUserConsentFactory();
  }
}
