/*
 * Implements IdStore.Factory by forwarding create(persistentStoreId) to IdStore_Factory.get.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class IdStore_Factory_Impl implements IdStore.Factory {
  private final IdStore_Factory delegateFactory;

  IdStore_Factory_Impl(IdStore_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public IdStore create(String persistentStoreId) {
    return delegateFactory.get(persistentStoreId);
  }

  /**
   * This create overload and createFactoryProvider each wrap one adapter in an InstanceFactory.
   * Every user of the returned provider therefore shares that single adapter, while each create
   * call still builds a new IdStore.
   */
  public static Provider<IdStore.Factory> create(IdStore_Factory delegateFactory) {
    return InstanceFactory.create(new IdStore_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<IdStore.Factory> createFactoryProvider(
      IdStore_Factory delegateFactory) {
    return InstanceFactory.create(new IdStore_Factory_Impl(delegateFactory));
  }
}
