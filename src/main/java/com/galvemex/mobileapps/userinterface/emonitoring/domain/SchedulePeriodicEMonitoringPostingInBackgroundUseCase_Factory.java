/*
 * Supplies SchedulePeriodicEMonitoringPostingInBackgroundUseCase with an Android Context, a
 * DemoService and a PairingManager. Providers for the three arrive through the constructor or
 * create() and stay fixed for the factory's lifetime. get() resolves each one and forwards the
 * values to newInstance, which builds a fresh use case. Nothing here schedules work; the factory
 * only assembles the object.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.domain;

import android.content.Context;

import com.galvemex.mobileapps.application.DemoService;
import com.galvemex.mobileapps.application.pairing.PairingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SchedulePeriodicEMonitoringPostingInBackgroundUseCase_Factory implements Factory<SchedulePeriodicEMonitoringPostingInBackgroundUseCase> {
  /**
   * Which Context this provider yields is decided by its binding, not by this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DemoService> demoServiceProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  public SchedulePeriodicEMonitoringPostingInBackgroundUseCase_Factory(
      Provider<Context> contextProvider, Provider<DemoService> demoServiceProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.contextProvider = contextProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public SchedulePeriodicEMonitoringPostingInBackgroundUseCase get() {
    return newInstance(contextProvider.get(), demoServiceProvider.get(), pairingManagerProvider.get());
  }

  public static SchedulePeriodicEMonitoringPostingInBackgroundUseCase_Factory create(
      Provider<Context> contextProvider, Provider<DemoService> demoServiceProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new SchedulePeriodicEMonitoringPostingInBackgroundUseCase_Factory(contextProvider, demoServiceProvider, pairingManagerProvider);
  }

  /**
   * Entry point for building the use case directly when all three dependencies are already at
   * hand.
   */
  public static SchedulePeriodicEMonitoringPostingInBackgroundUseCase newInstance(Context context,
      DemoService demoService, PairingManager pairingManager) {
    return new SchedulePeriodicEMonitoringPostingInBackgroundUseCase(context, demoService, pairingManager);
  }
}
