/*
 * Produces a MonitoringManager from a real ServiceManager<MonitoringProperties, MonitoringActions>
 * through MonitoringModule's INSTANCE. It matches the demo monitoring manager factory except for
 * the module method it calls.
 */
package com.galvemex.mobileapps.application.monitoring;

import com.galvemex.mobileapps.application.services.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MonitoringModule_ProvideRealMonitoringManagerFactory implements Factory<MonitoringManager> {
  private final Provider<ServiceManager<MonitoringProperties, MonitoringActions>> realServiceManagerProvider;

  private MonitoringModule_ProvideRealMonitoringManagerFactory(Provider<ServiceManager<MonitoringProperties, MonitoringActions>> realServiceManagerProvider) {
    this.realServiceManagerProvider = realServiceManagerProvider;
  }

  @Override
  public MonitoringManager get() {
    // The service manager is pulled from its provider on each call, so constructing this factory
    // never builds it. A null manager from the module throws NullPointerException.
    return provideRealMonitoringManager(realServiceManagerProvider.get());
  }

  public static MonitoringModule_ProvideRealMonitoringManagerFactory create(Provider<ServiceManager<MonitoringProperties, MonitoringActions>> realServiceManagerProvider) {
    return new MonitoringModule_ProvideRealMonitoringManagerFactory(realServiceManagerProvider);
  }

  public static MonitoringManager provideRealMonitoringManager(ServiceManager<MonitoringProperties, MonitoringActions> realServiceManager) {
    return Preconditions.checkNotNullFromProvides(MonitoringModule.INSTANCE.provideRealMonitoringManager(realServiceManager));
  }
}
