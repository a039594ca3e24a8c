/*
 * Adapts ObservableBooleanState_Factory to the ObservableBooleanState.Factory interface, so
 * callers pass a key and default value to create and get a new state. The static create and
 * createFactoryProvider each wrap one new adapter in InstanceFactory, a provider that returns that
 * same adapter every time. They differ only in the Provider type returned.
 */
package com.galvemex.mobileapps.application.util;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ObservableBooleanState_Factory_Impl implements ObservableBooleanState.Factory {
  private final ObservableBooleanState_Factory delegateFactory;

  ObservableBooleanState_Factory_Impl(ObservableBooleanState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ObservableBooleanState create(String key, boolean defaultValue) {
    return delegateFactory.get(key, defaultValue);
  }

  public static Provider<ObservableBooleanState.Factory> create(
      ObservableBooleanState_Factory delegateFactory) {
    return InstanceFactory.create(new ObservableBooleanState_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ObservableBooleanState.Factory> createFactoryProvider(
      ObservableBooleanState_Factory delegateFactory) {
    return InstanceFactory.create(new ObservableBooleanState_Factory_Impl(delegateFactory));
  }
}
