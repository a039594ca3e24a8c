/*
 * Exposes ObservableNullableBooleanState_Factory through the
 * ObservableNullableBooleanState.Factory interface: create(key) forwards the key to the delegate's
 * get. The static create and createFactoryProvider each build one adapter and wrap it in
 * InstanceFactory, so the returned provider yields that single adapter every time. The two differ
 * only in returning javax.inject.Provider or dagger.internal.Provider.
 */
package com.galvemex.mobileapps.application.util;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ObservableNullableBooleanState_Factory_Impl implements ObservableNullableBooleanState.Factory {
  private final ObservableNullableBooleanState_Factory delegateFactory;

  ObservableNullableBooleanState_Factory_Impl(
      ObservableNullableBooleanState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ObservableNullableBooleanState create(String key) {
    return delegateFactory.get(key);
  }

  public static Provider<ObservableNullableBooleanState.Factory> create(
      ObservableNullableBooleanState_Factory delegateFactory) {
    return InstanceFactory.create(new ObservableNullableBooleanState_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ObservableNullableBooleanState.Factory> createFactoryProvider(
      ObservableNullableBooleanState_Factory delegateFactory) {
    return InstanceFactory.create(new ObservableNullableBooleanState_Factory_Impl(delegateFactory));
  }
}
