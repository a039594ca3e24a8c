/*
 * Creates FittingIdentifierHashSource objects from four providers: the paired-device flow use
 * case, the remote control manager, the monitoring manager and the app lifecycle state. The
 * providers are stored when the factory is made and read only inside get. get forwards the four
 * values to newInstance, which calls the constructor in the same order, so every call returns a
 * new object.
 */
package com.galvemex.mobileapps.patientinsights.impl;

import com.galvemex.mobileapps.application.monitoring.MonitoringManager;
import com.galvemex.mobileapps.application.pairing.FlowWithRealPairedDevicesUseCase;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.application.util.AppLifecycleState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FittingIdentifierHashSource_Factory implements Factory<FittingIdentifierHashSource> {
  private final Provider<FlowWithRealPairedDevicesUseCase> flowWithRealPairedDevicesProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<MonitoringManager> monitoringManagerProvider;

  private final Provider<AppLifecycleState> appLifecycleStateProvider;

  public FittingIdentifierHashSource_Factory(
      Provider<FlowWithRealPairedDevicesUseCase> flowWithRealPairedDevicesProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider) {
    this.flowWithRealPairedDevicesProvider = flowWithRealPairedDevicesProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.monitoringManagerProvider = monitoringManagerProvider;
    this.appLifecycleStateProvider = appLifecycleStateProvider;
  }

  /**
   * The providers are read here and not in the constructor, so none of the four dependencies
   * exists until an instance is actually requested, and each request reads them again.
   */
  @Override
  public FittingIdentifierHashSource get() {
    return newInstance(
        flowWithRealPairedDevicesProvider.get(), 
        remoteControlManagerProvider.get(), 
        monitoringManagerProvider.get(), 
        appLifecycleStateProvider.get());
  }

  public static FittingIdentifierHashSource_Factory create(
      Provider<FlowWithRealPairedDevicesUseCase> flowWithRealPairedDevicesProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider) {
    return new FittingIdentifierHashSource_Factory(
        flowWithRealPairedDevicesProvider, 
        remoteControlManagerProvider, 
        monitoringManagerProvider, 
        appLifecycleStateProvider);
  }

  /**
   * The parameter order matches the constructor call below. Every parameter has its own type, so
   * putting them in the wrong order would fail to compile instead of quietly swapping values.
   */
  public static FittingIdentifierHashSource newInstance(
      FlowWithRealPairedDevicesUseCase flowWithRealPairedDevicesUseCase,
      RemoteControlManager remoteControlManager, MonitoringManager monitoringManager,
      AppLifecycleState appLifecycleState) {
    return new FittingIdentifierHashSource(flowWithRealPairedDevicesUseCase, remoteControlManager, monitoringManager, appLifecycleState);
  }
}
