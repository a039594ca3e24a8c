package com.galvemex.mobileapps.userinterface.di;

import com.galvemex.mobileapps.patientinsights.fx.NotificationType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * Provides the list of NotificationType values from
 * OptimaGenericModule.INSTANCE.provideNotificationRegistrationTypes. Nothing is needed as input,
 * so every create() returns the one factory held in InstanceHolder.
 */
public final class OptimaGenericModule_ProvideNotificationRegistrationTypesFactory implements Factory<List<NotificationType>> {
  @Override
  public List<NotificationType> get() {
    // No caching: each call asks the module for the list again.
    return provideNotificationRegistrationTypes();
  }

  public static OptimaGenericModule_ProvideNotificationRegistrationTypesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<NotificationType> provideNotificationRegistrationTypes() {
    // An empty list is accepted; only a null list throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaGenericModule.INSTANCE.provideNotificationRegistrationTypes());
  }

  /**
   * The JVM initializes this class once, on first use, creating the shared factory.
   */
  private static final class InstanceHolder {
    static final OptimaGenericModule_ProvideNotificationRegistrationTypesFactory INSTANCE = new OptimaGenericModule_ProvideNotificationRegistrationTypesFactory();
  }
}
