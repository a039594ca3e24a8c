/*
 * Adapts SwitchingServiceManager_Factory to the SwitchingServiceManager.Factory interface. Callers
 * pass the real and demo managers to create, and the delegate adds the DemoService. The two static
 * methods wrap a new adapter in an InstanceFactory, which returns that same adapter on every get.
 * One types it as javax.inject.Provider and the other as dagger.internal.Provider.
 */
package com.galvemex.mobileapps.application.services;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SwitchingServiceManager_Factory_Impl<PROPERTIES, ACTIONS> implements SwitchingServiceManager.Factory<PROPERTIES, ACTIONS> {
  private final SwitchingServiceManager_Factory<PROPERTIES, ACTIONS> delegateFactory;

  /**
   * The constructor is package-private, so outside code obtains adapters only through the static
   * create or createFactoryProvider methods.
   */
  SwitchingServiceManager_Factory_Impl(
      SwitchingServiceManager_Factory<PROPERTIES, ACTIONS> delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SwitchingServiceManager<PROPERTIES, ACTIONS> create(
      ServiceManager<PROPERTIES, ACTIONS> realServiceManager,
      ServiceManager<PROPERTIES, ACTIONS> demoServiceManager) {
    return delegateFactory.get(realServiceManager, demoServiceManager);
  }

  public static <PROPERTIES, ACTIONS> Provider<SwitchingServiceManager.Factory<PROPERTIES, ACTIONS>> create(
      SwitchingServiceManager_Factory<PROPERTIES, ACTIONS> delegateFactory) {
    return InstanceFactory.create(new SwitchingServiceManager_Factory_Impl<>(delegateFactory));
  }

  public static <PROPERTIES, ACTIONS> dagger.internal.Provider<SwitchingServiceManager.Factory<PROPERTIES, ACTIONS>> createFactoryProvider(
      SwitchingServiceManager_Factory<PROPERTIES, ACTIONS> delegateFactory) {
    return InstanceFactory.create(new SwitchingServiceManager_Factory_Impl<>(delegateFactory));
  }
}
