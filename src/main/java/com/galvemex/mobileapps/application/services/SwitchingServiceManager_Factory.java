/*
 * Builds SwitchingServiceManager objects. The two ServiceManager arguments are supplied at call
 * time, while the DemoService comes from the held provider. The class implements no Factory
 * interface because get takes arguments. SwitchingServiceManager_Factory_Impl wraps it to serve
 * the SwitchingServiceManager.Factory type.
 */
package com.galvemex.mobileapps.application.services;

import com.galvemex.mobileapps.application.DemoService;

import dagger.internal.Provider;

public final class SwitchingServiceManager_Factory<PROPERTIES, ACTIONS> {
  private final Provider<DemoService> demoServiceProvider;

  public SwitchingServiceManager_Factory(Provider<DemoService> demoServiceProvider) {
    this.demoServiceProvider = demoServiceProvider;
  }

  public SwitchingServiceManager<PROPERTIES, ACTIONS> get(ServiceManager<PROPERTIES, ACTIONS> realServiceManager,
      ServiceManager<PROPERTIES, ACTIONS> demoServiceManager) {
    // Argument order matters here. Both managers have the same type, so the type checker would not
    // catch the real and demo managers being swapped.
    return newInstance(demoServiceProvider.get(), realServiceManager, demoServiceManager);
  }

  public static <PROPERTIES, ACTIONS> SwitchingServiceManager_Factory<PROPERTIES, ACTIONS> create(Provider<DemoService> demoServiceProvider) {
    return new SwitchingServiceManager_Factory<>(demoServiceProvider);
  }

  public static <PROPERTIES, ACTIONS> SwitchingServiceManager<PROPERTIES, ACTIONS> newInstance(DemoService demoService,
      ServiceManager<PROPERTIES, ACTIONS> realServiceManager,
      ServiceManager<PROPERTIES, ACTIONS> demoServiceManager) {
    return new SwitchingServiceManager<>(demoService, realServiceManager, demoServiceManager);
  }
}
