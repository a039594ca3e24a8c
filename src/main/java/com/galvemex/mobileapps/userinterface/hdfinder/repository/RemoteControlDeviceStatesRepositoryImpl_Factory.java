/*
 * Creates RemoteControlDeviceStatesRepositoryImpl objects from a configuration manager and a
 * coroutine scope. Both are stored as providers and resolved only inside get(), configuration
 * manager first, then passed to newInstance, which calls the constructor. Every get() returns a
 * new repository object. The manager and scope it receives may be shared with other objects,
 * depending on how their providers are bound.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.repository;

import com.galvemex.mobileapps.application.configuration.ConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class RemoteControlDeviceStatesRepositoryImpl_Factory implements Factory<RemoteControlDeviceStatesRepositoryImpl> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  /**
   * A provider of the scope, not the scope itself, is held, so each get() may hand a different
   * scope to the new repository if the binding is unscoped.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public RemoteControlDeviceStatesRepositoryImpl_Factory(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public RemoteControlDeviceStatesRepositoryImpl get() {
    // If a provider throws, construction stops here and the exception reaches the caller of get().
    return newInstance(configurationManagerProvider.get(), coroutineScopeProvider.get());
  }

  public static RemoteControlDeviceStatesRepositoryImpl_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new RemoteControlDeviceStatesRepositoryImpl_Factory(configurationManagerProvider, coroutineScopeProvider);
  }

  public static RemoteControlDeviceStatesRepositoryImpl newInstance(
      ConfigurationManager configurationManager, CoroutineScope coroutineScope) {
    return new RemoteControlDeviceStatesRepositoryImpl(configurationManager, coroutineScope);
  }
}
