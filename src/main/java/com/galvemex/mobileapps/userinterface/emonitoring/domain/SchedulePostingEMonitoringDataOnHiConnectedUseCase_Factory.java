/*
 * Assembles SchedulePostingEMonitoringDataOnHiConnectedUseCase for Dagger from eight dependencies:
 * local e-monitoring storage, the MonitoringManager, the post use case, app lifecycle and
 * stay-connected state, the DemoService, and both a PairingService and a PairingManager. The
 * factory holds one provider per dependency, all set once in the constructor. On get() it resolves
 * every provider in constructor order and passes the results to newInstance, which calls the
 * constructor directly. The post use case comes from its own factory, so one request here can also
 * build the whole posting chain of fetch use case, API and storage.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.domain;

import com.galvemex.mobileapps.application.DemoService;
import com.galvemex.mobileapps.application.monitoring.MonitoringManager;
import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.application.util.AppLifecycleState;
import com.galvemex.mobileapps.userinterface.emonitoring.data.local.EMonitoringStorage;
import com.galvemex.mobileapps.userinterface.settings.connection.StayConnectedState;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SchedulePostingEMonitoringDataOnHiConnectedUseCase_Factory implements Factory<SchedulePostingEMonitoringDataOnHiConnectedUseCase> {
  private final Provider<EMonitoringStorage> eMonitoringStorageProvider;

  private final Provider<MonitoringManager> monitoringManagerProvider;

  /**
   * The post use case depends on storage, API and fetch use case, so all of them become part of
   * this factory's dependency graph.
   */
  private final Provider<PostEMonitoringDataUseCase> postEMonitoringDataUseCaseProvider;

  private final Provider<AppLifecycleState> appLifecycleStateProvider;

  private final Provider<StayConnectedState> stayConnectedStateProvider;

  private final Provider<DemoService> demoServiceProvider;

  /**
   * The two pairing dependencies are held separately: PairingService from the workflow engine
   * package and PairingManager from the application layer. They are distinct types and cannot
   * stand in for each other.
   */
  private final Provider<PairingService> pairingServiceProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  public SchedulePostingEMonitoringDataOnHiConnectedUseCase_Factory(
      Provider<EMonitoringStorage> eMonitoringStorageProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<PostEMonitoringDataUseCase> postEMonitoringDataUseCaseProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider,
      Provider<StayConnectedState> stayConnectedStateProvider,
      Provider<DemoService> demoServiceProvider, Provider<PairingService> pairingServiceProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.eMonitoringStorageProvider = eMonitoringStorageProvider;
    this.monitoringManagerProvider = monitoringManagerProvider;
    this.postEMonitoringDataUseCaseProvider = postEMonitoringDataUseCaseProvider;
    this.appLifecycleStateProvider = appLifecycleStateProvider;
    this.stayConnectedStateProvider = stayConnectedStateProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.pairingServiceProvider = pairingServiceProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public SchedulePostingEMonitoringDataOnHiConnectedUseCase get() {
    // Eight providers are resolved on each call, so any unscoped dependency is created anew for
    // each use case returned.
    return newInstance(eMonitoringStorageProvider.get(), monitoringManagerProvider.get(), postEMonitoringDataUseCaseProvider.get(), appLifecycleStateProvider.get(), stayConnectedStateProvider.get(), demoServiceProvider.get(), pairingServiceProvider.get(), pairingManagerProvider.get());
  }

  public static SchedulePostingEMonitoringDataOnHiConnectedUseCase_Factory create(
      Provider<EMonitoringStorage> eMonitoringStorageProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<PostEMonitoringDataUseCase> postEMonitoringDataUseCaseProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider,
      Provider<StayConnectedState> stayConnectedStateProvider,
      Provider<DemoService> demoServiceProvider, Provider<PairingService> pairingServiceProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new SchedulePostingEMonitoringDataOnHiConnectedUseCase_Factory(eMonitoringStorageProvider, monitoringManagerProvider, postEMonitoringDataUseCaseProvider, appLifecycleStateProvider, stayConnectedStateProvider, demoServiceProvider, pairingServiceProvider, pairingManagerProvider);
  }

  /**
   * Builds the use case directly from eight ready dependencies, skipping the providers entirely.
   */
  public static SchedulePostingEMonitoringDataOnHiConnectedUseCase newInstance(
      EMonitoringStorage eMonitoringStorage, MonitoringManager monitoringManager,
      PostEMonitoringDataUseCase postEMonitoringDataUseCase, AppLifecycleState appLifecycleState,
      StayConnectedState stayConnectedState, DemoService demoService,
      PairingService pairingService, PairingManager pairingManager) {
    return new SchedulePostingEMonitoringDataOnHiConnectedUseCase(eMonitoringStorage, monitoringManager, postEMonitoringDataUseCase, appLifecycleState, stayConnectedState, demoService, pairingService, pairingManager);
  }
}
