/*
 * Creates RemoveOAPViewModel instances for Dagger. It keeps one provider each for the
 * customization and remote control managers, both set once in the constructor. Then get pulls a
 * value from each and passes them to newInstance, which calls the view model constructor. Both
 * create overloads end at that same constructor.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit;

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds RemoveOAPViewModel from two providers. It has the same dependencies as the program name
 * factory, minus the translation manager.
 */
public final class RemoveOAPViewModel_Factory implements Factory<RemoveOAPViewModel> {
  private final Provider<CustomizationManager> customizationManagerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  public RemoveOAPViewModel_Factory(Provider<CustomizationManager> customizationManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    this.customizationManagerProvider = customizationManagerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
  }

  @Override
  public RemoveOAPViewModel get() {
    // Each call queries both providers, left to right, and builds a new view model. A throwing
    // provider stops construction.
    return newInstance(customizationManagerProvider.get(), remoteControlManagerProvider.get());
  }

  public static RemoveOAPViewModel_Factory create(
      javax.inject.Provider<CustomizationManager> customizationManagerProvider,
      javax.inject.Provider<RemoteControlManager> remoteControlManagerProvider) {
    // Each javax provider is wrapped separately, so passing two javax providers yields two wrapped
    // fields, kept in the same order.
    return new RemoveOAPViewModel_Factory(Providers.asDaggerProvider(customizationManagerProvider), Providers.asDaggerProvider(remoteControlManagerProvider));
  }

  public static RemoveOAPViewModel_Factory create(
      Provider<CustomizationManager> customizationManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    return new RemoveOAPViewModel_Factory(customizationManagerProvider, remoteControlManagerProvider);
  }

  /**
   * Lets callers with both managers already in hand build the view model directly; the
   * customization manager comes first, as in the constructor.
   */
  public static RemoveOAPViewModel newInstance(CustomizationManager customizationManager,
      RemoteControlManager remoteControlManager) {
    return new RemoveOAPViewModel(customizationManager, remoteControlManager);
  }
}
