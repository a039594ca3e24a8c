/*
 * Produces pairing-discovery view models: get() resolves an activity manager, a pairing workflow
 * manager, a platform logger and an Android Context from the stored providers and hands them to
 * newInstance, which calls the view model's constructor. create builds the factory from the same
 * four providers.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

import android.content.Context;

import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PairingDiscoveryViewModel_Factory implements Factory<PairingDiscoveryViewModel> {
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<PairingWorkflowManager> pairingWorkflowManagerProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  /**
   * The context comes from a provider like the other dependencies, so which Context is supplied
   * depends on the component's binding.
   */
  private final Provider<Context> contextProvider;

  public PairingDiscoveryViewModel_Factory(Provider<ActivityManager> activityManagerProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider, Provider<Context> contextProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.pairingWorkflowManagerProvider = pairingWorkflowManagerProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PairingDiscoveryViewModel get() {
    // Every call resolves all four providers and returns a new view model; the order matches
    // newInstance's parameters.
    return newInstance(activityManagerProvider.get(), pairingWorkflowManagerProvider.get(), platformLoggerProvider.get(), contextProvider.get());
  }

  public static PairingDiscoveryViewModel_Factory create(
      Provider<ActivityManager> activityManagerProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider, Provider<Context> contextProvider) {
    return new PairingDiscoveryViewModel_Factory(activityManagerProvider, pairingWorkflowManagerProvider, platformLoggerProvider, contextProvider);
  }

  /**
   * Direct construction path without going through the providers; the context is the last
   * argument.
   */
  public static PairingDiscoveryViewModel newInstance(ActivityManager activityManager,
      PairingWorkflowManager pairingWorkflowManager, PlatformLogger platformLogger,
      Context context) {
    return new PairingDiscoveryViewModel(activityManager, pairingWorkflowManager, platformLogger, context);
  }
}
