/*
 * Builds RemoteControlWrapperViewModel objects, each with an AppModeManager taken from the stored
 * provider at the moment get runs. create and the constructor only wrap the provider. newInstance
 * takes a ready manager and uses no provider.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol;

import com.galvemex.mobileapps.userinterface.appmode.AppModeManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteControlWrapperViewModel_Factory implements Factory<RemoteControlWrapperViewModel> {
  private final Provider<AppModeManager> appModeManagerProvider;

  public RemoteControlWrapperViewModel_Factory(Provider<AppModeManager> appModeManagerProvider) {
    this.appModeManagerProvider = appModeManagerProvider;
  }

  @Override
  public RemoteControlWrapperViewModel get() {
    // Each call returns a new view model. The manager it receives may be shared or fresh,
    // depending on how the provider is scoped.
    return newInstance(appModeManagerProvider.get());
  }

  public static RemoteControlWrapperViewModel_Factory create(
      Provider<AppModeManager> appModeManagerProvider) {
    return new RemoteControlWrapperViewModel_Factory(appModeManagerProvider);
  }

  public static RemoteControlWrapperViewModel newInstance(AppModeManager appModeManager) {
    return new RemoteControlWrapperViewModel(appModeManager);
  }
}
