/*
 * Adapts AdvancedSettingsState_Factory to the AdvancedSettingsState.Factory interface by passing
 * each create(scope) call to the delegate's get(scope). Both static methods wrap one new adapter
 * in an InstanceFactory. They differ only in the Provider type returned, javax.inject or Dagger's
 * internal one.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AdvancedSettingsState_Factory_Impl implements AdvancedSettingsState.Factory {
  private final AdvancedSettingsState_Factory delegateFactory;

  /**
   * Package-private, so outside code obtains the adapter only through the static methods below.
   */
  AdvancedSettingsState_Factory_Impl(AdvancedSettingsState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AdvancedSettingsState create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  public static Provider<AdvancedSettingsState.Factory> create(
      AdvancedSettingsState_Factory delegateFactory) {
    // InstanceFactory returns this one adapter on every get, so all consumers share a single
    // factory object.
    return InstanceFactory.create(new AdvancedSettingsState_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AdvancedSettingsState.Factory> createFactoryProvider(
      AdvancedSettingsState_Factory delegateFactory) {
    return InstanceFactory.create(new AdvancedSettingsState_Factory_Impl(delegateFactory));
  }
}
