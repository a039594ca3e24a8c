/*
 * Turns a demo ServiceManager<MonitoringProperties, MonitoringActions> into a MonitoringManager by
 * passing it to MonitoringModule's INSTANCE. The factory holds one provider and builds nothing
 * until get() is called.
 */
package com.galvemex.mobileapps.application.monitoring;

import com.galvemex.mobileapps.application.services.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MonitoringModule_ProvideDemoMonitoringManagerFactory implements Factory<MonitoringManager> {
  private final Provider<ServiceManager<MonitoringProperties, MonitoringActions>> demoServiceManagerProvider;

  private MonitoringModule_ProvideDemoMonitoringManagerFactory(Provider<ServiceManager<MonitoringProperties, MonitoringActions>> demoServiceManagerProvider) {
    this.demoServiceManagerProvider = demoServiceManagerProvider;
  }

  @Override
  public MonitoringManager get() {
    // Each get() asks the provider again and calls the module again. Any sharing of the resulting
    // manager must therefore come from the provider or the module, not from this class.
    return provideDemoMonitoringManager(demoServiceManagerProvider.get());
  }

  public static MonitoringModule_ProvideDemoMonitoringManagerFactory create(Provider<ServiceManager<MonitoringProperties, MonitoringActions>> demoServiceManagerProvider) {
    return new MonitoringModule_ProvideDemoMonitoringManagerFactory(demoServiceManagerProvider);
  }

  public static MonitoringManager provideDemoMonitoringManager(ServiceManager<MonitoringProperties, MonitoringActions> demoServiceManager) {
    return Preconditions.checkNotNullFromProvides(MonitoringModule.INSTANCE.provideDemoMonitoringManager(demoServiceManager));
  }
}
