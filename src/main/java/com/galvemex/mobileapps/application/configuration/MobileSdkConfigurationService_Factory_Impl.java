/*
 * Adapts MobileSdkConfigurationService_Factory to the MobileSdkConfigurationService.Factory
 * interface by turning create(configService) into the delegate's get(configService). Both static
 * methods wrap a new adapter in an InstanceFactory, one returned as a javax.inject.Provider and
 * one as a dagger.internal.Provider. That provider hands back the same adapter on every get().
 */
package com.galvemex.mobileapps.application.configuration;

import com.galvemex.mobilesdk.services.configuration.ConfigurationService;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MobileSdkConfigurationService_Factory_Impl implements MobileSdkConfigurationService.Factory {
  private final MobileSdkConfigurationService_Factory delegateFactory;

  MobileSdkConfigurationService_Factory_Impl(MobileSdkConfigurationService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MobileSdkConfigurationService create(ConfigurationService configService) {
    // The delegate resolves the other four dependencies at this moment, and newInstance calls the
    // constructor, so every create builds a new service.
    return delegateFactory.get(configService);
  }

  public static Provider<MobileSdkConfigurationService.Factory> create(
      MobileSdkConfigurationService_Factory delegateFactory) {
    return InstanceFactory.create(new MobileSdkConfigurationService_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MobileSdkConfigurationService.Factory> createFactoryProvider(
      MobileSdkConfigurationService_Factory delegateFactory) {
    return InstanceFactory.create(new MobileSdkConfigurationService_Factory_Impl(delegateFactory));
  }
}
