/*
 * Builds AppModeViewModel instances for Dagger from an AppModeManager and an
 * AppModeWorkflowManager. The factory keeps both providers. Each get call asks both providers for
 * a value and passes the two, in constructor order, to newInstance. create wraps the given
 * providers in a new factory, and callers that already hold both managers can call newInstance
 * directly.
 */
package com.galvemex.mobileapps.userinterface.appmode;

import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.appmode.AppModeWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppModeViewModel_Factory implements Factory<AppModeViewModel> {
  private final Provider<AppModeManager> appModeManagerProvider;

  private final Provider<AppModeWorkflowManager> appModeWorkflowManagerProvider;

  public AppModeViewModel_Factory(Provider<AppModeManager> appModeManagerProvider,
      Provider<AppModeWorkflowManager> appModeWorkflowManagerProvider) {
    this.appModeManagerProvider = appModeManagerProvider;
    this.appModeWorkflowManagerProvider = appModeWorkflowManagerProvider;
  }

  @Override
  public AppModeViewModel get() {
    // Both providers are queried on each call, so whether the managers are shared between view
    // models depends on those providers.
    return newInstance(appModeManagerProvider.get(), appModeWorkflowManagerProvider.get());
  }

  public static AppModeViewModel_Factory create(
      Provider<AppModeManager> appModeManagerProvider,
      Provider<AppModeWorkflowManager> appModeWorkflowManagerProvider) {
    return new AppModeViewModel_Factory(appModeManagerProvider, appModeWorkflowManagerProvider);
  }

  public static AppModeViewModel newInstance(AppModeManager appModeManager,
      AppModeWorkflowManager appModeWorkflowManager) {
    return new AppModeViewModel(appModeManager, appModeWorkflowManager);
  }
}
