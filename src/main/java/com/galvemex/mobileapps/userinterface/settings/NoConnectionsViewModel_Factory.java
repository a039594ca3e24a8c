/*
 * Creates NoConnectionsViewModel instances for Dagger from three Providers: the activity manager,
 * the platform logger and the remote control manager. create, or the constructor, captures the
 * Providers. Each get call draws one value from every Provider and passes them to newInstance,
 * which calls the view model constructor. Unlike the scope-taking factories, this one implements
 * Factory, so get needs no arguments and every dependency comes from the graph.
 */
package com.galvemex.mobileapps.userinterface.settings;

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NoConnectionsViewModel_Factory implements Factory<NoConnectionsViewModel> {
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  public NoConnectionsViewModel_Factory(Provider<ActivityManager> activityManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
  }

  @Override
  public NoConnectionsViewModel get() {
    // Nothing is cached here, so each call yields a new view model. Any reuse must come from the
    // caller or from the binding's scope.
    return newInstance(activityManagerProvider.get(), platformLoggerProvider.get(), remoteControlManagerProvider.get());
  }

  public static NoConnectionsViewModel_Factory create(
      Provider<ActivityManager> activityManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    return new NoConnectionsViewModel_Factory(activityManagerProvider, platformLoggerProvider, remoteControlManagerProvider);
  }

  public static NoConnectionsViewModel newInstance(ActivityManager activityManager,
      PlatformLogger platformLogger, RemoteControlManager remoteControlManager) {
    return new NoConnectionsViewModel(activityManager, platformLogger, remoteControlManager);
  }
}
