/*
 * Builds the default MonitoringManager from a SwitchingServiceManager.Factory and two
 * ServiceManager instances over MonitoringProperties and MonitoringActions, the same shape as the
 * default health and remote-control factories. create() only records the three providers. get()
 * resolves them and calls MonitoringModule's INSTANCE, and the return value is null-checked before
 * it leaves the factory. Both the real and the demo service manager are therefore obtained on
 * every get().
 */
package com.galvemex.mobileapps.application.monitoring;

import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.SwitchingServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MonitoringModule_ProvideDefaultMonitoringManagerFactory implements Factory<MonitoringManager> {
  private final Provider<SwitchingServiceManager.Factory<MonitoringProperties, MonitoringActions>> switchingServiceManagerFactoryProvider;

  /**
   * The real and demo providers have identical generic types, so swapping them in create() still
   * compiles. Only the parameter order distinguishes them.
   */
  private final Provider<ServiceManager<MonitoringProperties, MonitoringActions>> realMonitoringServiceManagerProvider;

  private final Provider<ServiceManager<MonitoringProperties, MonitoringActions>> demoMonitoringServiceManagerProvider;

  private MonitoringModule_ProvideDefaultMonitoringManagerFactory(Provider<SwitchingServiceManager.Factory<MonitoringProperties, MonitoringActions>> switchingServiceManagerFactoryProvider, Provider<ServiceManager<MonitoringProperties, MonitoringActions>> realMonitoringServiceManagerProvider, Provider<ServiceManager<MonitoringProperties, MonitoringActions>> demoMonitoringServiceManagerProvider) {
    this.switchingServiceManagerFactoryProvider = switchingServiceManagerFactoryProvider;
    this.realMonitoringServiceManagerProvider = realMonitoringServiceManagerProvider;
    this.demoMonitoringServiceManagerProvider = demoMonitoringServiceManagerProvider;
  }

  @Override
  public MonitoringManager get() {
    // Resolution order is switching factory, then real, then demo. An exception from an earlier
    // provider leaves the later ones untouched.
    return provideDefaultMonitoringManager(switchingServiceManagerFactoryProvider.get(), realMonitoringServiceManagerProvider.get(), demoMonitoringServiceManagerProvider.get());
  }

  public static MonitoringModule_ProvideDefaultMonitoringManagerFactory create(Provider<SwitchingServiceManager.Factory<MonitoringProperties, MonitoringActions>> switchingServiceManagerFactoryProvider, Provider<ServiceManager<MonitoringProperties, MonitoringActions>> realMonitoringServiceManagerProvider, Provider<ServiceManager<MonitoringProperties, MonitoringActions>> demoMonitoringServiceManagerProvider) {
    return new MonitoringModule_ProvideDefaultMonitoringManagerFactory(switchingServiceManagerFactoryProvider, realMonitoringServiceManagerProvider, demoMonitoringServiceManagerProvider);
  }

  /**
   * Callers that already hold the three values can use this static form to get a manager without
   * going through providers.
   */
  public static MonitoringManager provideDefaultMonitoringManager(SwitchingServiceManager.Factory<MonitoringProperties, MonitoringActions> switchingServiceManagerFactory, ServiceManager<MonitoringProperties, MonitoringActions> realMonitoringServiceManager, ServiceManager<MonitoringProperties, MonitoringActions> demoMonitoringServiceManager) {
    return Preconditions.checkNotNullFromProvides(MonitoringModule.INSTANCE.provideDefaultMonitoringManager(switchingServiceManagerFactory, realMonitoringServiceManager, demoMonitoringServiceManager));
  }
}
