package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit;

import com.galvemex.mobileapps.application.ConnectionService;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds RemoveOAPViewModel from four providers. It has the same dependencies as the program name
 * factory, minus the translation manager.
 */
public final class RemoveOAPViewModel_Factory implements Factory<RemoveOAPViewModel> {
  private final Provider<CustomizationManager> customizationManagerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<ConnectionService> connectionServiceProvider;

  public RemoveOAPViewModel_Factory(Provider<CustomizationManager> customizationManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<ConnectionService> connectionServiceProvider) {
    this.customizationManagerProvider = customizationManagerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public RemoveOAPViewModel get() {
    // Each call queries all four providers, left to right, and builds a new view model. A throwing
    // provider stops construction.
    return newInstance(customizationManagerProvider.get(), remoteControlManagerProvider.get(), activityManagerProvider.get(), connectionServiceProvider.get());
  }

  /**
   * Wraps javax.inject providers so only the Dagger provider type is stored.
   */
  public static RemoveOAPViewModel_Factory create(
      javax.inject.Provider<CustomizationManager> customizationManagerProvider,
      javax.inject.Provider<RemoteControlManager> remoteControlManagerProvider,
      javax.inject.Provider<ActivityManager> activityManagerProvider,
      javax.inject.Provider<ConnectionService> connectionServiceProvider) {
    return new RemoveOAPViewModel_Factory(Providers.asDaggerProvider(customizationManagerProvider), Providers.asDaggerProvider(remoteControlManagerProvider), Providers.asDaggerProvider(activityManagerProvider), Providers.asDaggerProvider(connectionServiceProvider));
  }

  public static RemoveOAPViewModel_Factory create(
      Provider<CustomizationManager> customizationManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<ConnectionService> connectionServiceProvider) {
    return new RemoveOAPViewModel_Factory(customizationManagerProvider, remoteControlManagerProvider, activityManagerProvider, connectionServiceProvider);
  }

  /**
   * Argument order must match the RemoveOAPViewModel constructor.
   */
  public static RemoveOAPViewModel newInstance(CustomizationManager customizationManager,
      RemoteControlManager remoteControlManager, ActivityManager activityManager,
      ConnectionService connectionService) {
    return new RemoveOAPViewModel(customizationManager, remoteControlManager, activityManager, connectionService);
  }
}
