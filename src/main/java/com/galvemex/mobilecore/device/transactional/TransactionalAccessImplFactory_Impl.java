/*
 * Adapts TransactionalAccessImpl_Factory to the TransactionalAccessImplFactory interface, so a
 * TransactionalAccessImpl can be built from arguments chosen at runtime. create forwards each
 * argument to the delegate's get. The static create and createFactoryProvider each wrap a new
 * adapter in a Dagger InstanceFactory, and that factory returns the same adapter on every get.
 */
package com.galvemex.mobilecore.device.transactional;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.DeviceImpl;
import com.galvemex.mobilecore.device.sam.SamDependencies;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TransactionalAccessImplFactory_Impl implements TransactionalAccessImplFactory {
  /**
   * The only state; all construction is left to this delegate.
   */
  private final TransactionalAccessImpl_Factory delegateFactory;

  TransactionalAccessImplFactory_Impl(TransactionalAccessImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * apiAccessManager and transactionScopeImplFactory swap places on the way to the delegate. Keep that order if
   * either signature changes.
   */
  @Override
  public TransactionalAccessImpl create(SamDependencies samDependencies, ApiAccessManager apiAccessManager,
      TransactionScopeImplFactory transactionScopeImplFactory, DeviceImpl deviceImpl, TransactionalLogger logger) {
    return delegateFactory.get(samDependencies, transactionScopeImplFactory, apiAccessManager, deviceImpl, logger);
  }

  /**
   * A new adapter is made on each call, so two calls give two independent providers around the
   * same delegate.
   */
  public static Provider<TransactionalAccessImplFactory> create(
      TransactionalAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new TransactionalAccessImplFactory_Impl(delegateFactory));
  }

  /**
   * Does the same work as create and differs only in returning Dagger's internal Provider type.
   */
  public static dagger.internal.Provider<TransactionalAccessImplFactory> createFactoryProvider(
      TransactionalAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new TransactionalAccessImplFactory_Impl(delegateFactory));
  }
}
