/*
 * Builds VolumeControlSliderManager objects whose logger, remote control manager and volume
 * storage come from three Providers held as fields, while the CoroutineScope is passed in by the
 * caller for each build. create, or the constructor, captures the three Providers. get then pulls
 * one value from each Provider and hands them, with the scope, to newInstance, which calls the
 * manager constructor directly. newInstance can also be called on its own when all four
 * dependencies are already at hand.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.manager;

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.application.storage.VolumeControlStorage;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class VolumeControlSliderManager_Factory {
  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<VolumeControlStorage> volumeControlStorageProvider;

  public VolumeControlSliderManager_Factory(Provider<PlatformLogger> platformLoggerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<VolumeControlStorage> volumeControlStorageProvider) {
    this.platformLoggerProvider = platformLoggerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.volumeControlStorageProvider = volumeControlStorageProvider;
  }

  /**
   * Each call asks every Provider again and builds a new manager. Whether the logger, manager and
   * storage are shared across calls therefore depends on how those Providers were bound, not on
   * this class.
   */
  public VolumeControlSliderManager get(CoroutineScope coroutineScope) {
    return newInstance(platformLoggerProvider.get(), remoteControlManagerProvider.get(), volumeControlStorageProvider.get(), coroutineScope);
  }

  public static VolumeControlSliderManager_Factory create(
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<VolumeControlStorage> volumeControlStorageProvider) {
    return new VolumeControlSliderManager_Factory(platformLoggerProvider, remoteControlManagerProvider, volumeControlStorageProvider);
  }

  public static VolumeControlSliderManager newInstance(PlatformLogger platformLogger,
      RemoteControlManager remoteControlManager, VolumeControlStorage volumeControlStorage,
      CoroutineScope coroutineScope) {
    return new VolumeControlSliderManager(platformLogger, remoteControlManager, volumeControlStorage, coroutineScope);
  }
}
