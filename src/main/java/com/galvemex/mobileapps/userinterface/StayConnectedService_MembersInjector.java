/*
 * Fills four fields of an existing StayConnectedService: the monitoring manager, the HD finder
 * manager, the remaining usage time monitor and the program name speaker. create wraps the four
 * providers. injectMembers resolves each provider and passes the value to a static method that
 * assigns the matching field directly. The service is not constructed here, so injectMembers must
 * run on an instance made elsewhere before those fields are read.
 */
package com.galvemex.mobileapps.userinterface;

import com.galvemex.hdfinder.api.HDFinderManager;
import com.galvemex.mobileapps.application.monitoring.MonitoringManager;
import com.galvemex.mobileapps.application.services.ServiceType;
import com.galvemex.mobileapps.application.services.ServiceTypeValue;
import com.galvemex.mobileapps.userinterface.accessibility.ProgramNameSpeakerImpl;
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeMonitor;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StayConnectedService_MembersInjector implements MembersInjector<StayConnectedService> {
  private final Provider<MonitoringManager> monitoringManagerProvider;

  private final Provider<HDFinderManager> hdFinderManagerProvider;

  private final Provider<RemainingUsageTimeMonitor> remainingUsageTimeMonitorProvider;

  private final Provider<ProgramNameSpeakerImpl> programNameSpeakerProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers, and a null provider fails
   * there with NullPointerException.
   */
  public StayConnectedService_MembersInjector(Provider<MonitoringManager> monitoringManagerProvider,
      Provider<HDFinderManager> hdFinderManagerProvider,
      Provider<RemainingUsageTimeMonitor> remainingUsageTimeMonitorProvider,
      Provider<ProgramNameSpeakerImpl> programNameSpeakerProvider) {
    this.monitoringManagerProvider = monitoringManagerProvider;
    this.hdFinderManagerProvider = hdFinderManagerProvider;
    this.remainingUsageTimeMonitorProvider = remainingUsageTimeMonitorProvider;
    this.programNameSpeakerProvider = programNameSpeakerProvider;
  }

  public static MembersInjector<StayConnectedService> create(
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<HDFinderManager> hdFinderManagerProvider,
      Provider<RemainingUsageTimeMonitor> remainingUsageTimeMonitorProvider,
      Provider<ProgramNameSpeakerImpl> programNameSpeakerProvider) {
    return new StayConnectedService_MembersInjector(monitoringManagerProvider, hdFinderManagerProvider, remainingUsageTimeMonitorProvider, programNameSpeakerProvider);
  }

  @Override
  public void injectMembers(StayConnectedService instance) {
    // Fields are set one at a time in this order, monitoring manager first and program name
    // speaker last. If a provider throws, the fields already set keep their new values and the
    // later ones stay as they were.
    injectMonitoringManager(instance, monitoringManagerProvider.get());
    injectHdFinderManager(instance, hdFinderManagerProvider.get());
    injectRemainingUsageTimeMonitor(instance, remainingUsageTimeMonitorProvider.get());
    injectProgramNameSpeaker(instance, programNameSpeakerProvider.get());
  }

  /**
   * This method keeps the ServiceType Real marker; the assignment inside it does not read the
   * marker.
   */
  @ServiceType(
      type = ServiceTypeValue.Real
  )
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.StayConnectedService.monitoringManager")
  public static void injectMonitoringManager(StayConnectedService instance,
      MonitoringManager monitoringManager) {
    // Assigns the field directly, not through a setter, so the field must be visible from this
    // package, which rules out making it private.
    instance.monitoringManager = monitoringManager;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.StayConnectedService.hdFinderManager")
  public static void injectHdFinderManager(StayConnectedService instance,
      HDFinderManager hdFinderManager) {
    instance.hdFinderManager = hdFinderManager;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.StayConnectedService.remainingUsageTimeMonitor")
  public static void injectRemainingUsageTimeMonitor(StayConnectedService instance,
      RemainingUsageTimeMonitor remainingUsageTimeMonitor) {
    instance.remainingUsageTimeMonitor = remainingUsageTimeMonitor;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.StayConnectedService.programNameSpeaker")
  public static void injectProgramNameSpeaker(StayConnectedService instance,
      ProgramNameSpeakerImpl programNameSpeaker) {
    instance.programNameSpeaker = programNameSpeaker;
  }
}
