/*
 * Adapts ObservableNullableBooleanState_Factory to the ObservableNullableBooleanState.Factory
 * interface. create(keyPrefix) forwards the prefix as the identifier to the delegate's get. The
 * static methods wrap one adapter in an InstanceFactory, so callers of either provider type
 * receive that same adapter instance.
 */
package com.galvemex.mobileapps.userinterface.common.utility;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ObservableNullableBooleanState_Factory_Impl implements ObservableNullableBooleanState.Factory {
  private final ObservableNullableBooleanState_Factory delegateFactory;

  ObservableNullableBooleanState_Factory_Impl(ObservableNullableBooleanState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ObservableNullableBooleanState create(String keyPrefix) {
    return delegateFactory.get(keyPrefix);
  }

  public static Provider<ObservableNullableBooleanState.Factory> create(
      ObservableNullableBooleanState_Factory delegateFactory) {
    // InstanceFactory hands back the given object on each get, so no new adapter is built per
    // request.
    return InstanceFactory.create(new ObservableNullableBooleanState_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ObservableNullableBooleanState.Factory> createFactoryProvider(
      ObservableNullableBooleanState_Factory delegateFactory) {
    return InstanceFactory.create(new ObservableNullableBooleanState_Factory_Impl(delegateFactory));
  }
}
