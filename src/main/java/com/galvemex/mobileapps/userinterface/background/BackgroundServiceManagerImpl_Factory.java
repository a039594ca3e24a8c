/*
 * Builds BackgroundServiceManagerImpl objects for Dagger from four inputs: an Android Context, a
 * PlatformLogger, an ApplicationStateProvider and a PairingWorkflowManager. create stores one
 * provider per input, and get pulls a value from each and forwards them through newInstance to the
 * constructor. newInstance can also be called directly with ready values, skipping the providers.
 */
package com.galvemex.mobileapps.userinterface.background;

import android.content.Context;

import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackgroundServiceManagerImpl_Factory implements Factory<BackgroundServiceManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<ApplicationStateProvider> applicationStateProvider;

  private final Provider<PairingWorkflowManager> pairingWorkflowManagerProvider;

  public BackgroundServiceManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ApplicationStateProvider> applicationStateProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider) {
    this.contextProvider = contextProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.applicationStateProvider = applicationStateProvider;
    this.pairingWorkflowManagerProvider = pairingWorkflowManagerProvider;
  }

  @Override
  public BackgroundServiceManagerImpl get() {
    // Each call queries all four providers in field order and constructs a new manager, so any
    // scoping or caching of these values lies with the providers, not with this factory.
    return newInstance(contextProvider.get(), platformLoggerProvider.get(), applicationStateProvider.get(), pairingWorkflowManagerProvider.get());
  }

  public static BackgroundServiceManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ApplicationStateProvider> applicationStateProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider) {
    return new BackgroundServiceManagerImpl_Factory(contextProvider, platformLoggerProvider, applicationStateProvider, pairingWorkflowManagerProvider);
  }

  /**
   * The parameter order must stay in step with the BackgroundServiceManagerImpl constructor, since
   * get relies on this method to forward its four values unchanged.
   */
  public static BackgroundServiceManagerImpl newInstance(Context context,
      PlatformLogger platformLogger, ApplicationStateProvider applicationStateProvider,
      PairingWorkflowManager pairingWorkflowManager) {
    return new BackgroundServiceManagerImpl(context, platformLogger, applicationStateProvider, pairingWorkflowManager);
  }
}
