/*
 * Builds MonitoringRepository objects from a monitoring manager and a pairing manager, each held
 * behind its own provider. get() resolves both, monitoring manager first, and passes them to
 * newInstance, which invokes the constructor. create and the public constructor only store the
 * providers, so no dependency is touched until get() runs.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.repository;

import com.galvemex.mobileapps.application.monitoring.MonitoringManager;
import com.galvemex.mobileapps.application.pairing.PairingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MonitoringRepository_Factory implements Factory<MonitoringRepository> {
  private final Provider<MonitoringManager> monitoringManagerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  public MonitoringRepository_Factory(Provider<MonitoringManager> monitoringManagerProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.monitoringManagerProvider = monitoringManagerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public MonitoringRepository get() {
    // The factory keeps no instance, so a new MonitoringRepository is constructed on every call.
    return newInstance(monitoringManagerProvider.get(), pairingManagerProvider.get());
  }

  public static MonitoringRepository_Factory create(
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new MonitoringRepository_Factory(monitoringManagerProvider, pairingManagerProvider);
  }

  public static MonitoringRepository newInstance(MonitoringManager monitoringManager,
      PairingManager pairingManager) {
    return new MonitoringRepository(monitoringManager, pairingManager);
  }
}
