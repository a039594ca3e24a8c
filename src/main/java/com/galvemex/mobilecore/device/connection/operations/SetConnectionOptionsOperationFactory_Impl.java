/*
 * Implements SetConnectionOptionsOperationFactory by passing the requirements and logger to the
 * SetConnectionOptionsOperation_Factory it holds. Both static methods wrap one new instance in an
 * InstanceFactory, so each injection through that provider gets the same factory object; they
 * differ only in the Provider type they return.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.connection.ConnectionLogger;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SetConnectionOptionsOperationFactory_Impl implements SetConnectionOptionsOperationFactory {
  private final SetConnectionOptionsOperation_Factory delegateFactory;

  SetConnectionOptionsOperationFactory_Impl(SetConnectionOptionsOperation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SetConnectionOptionsOperation create(ConnectionRequirements requirements, ConnectionLogger logger) {
    // requirements and logger are the two assisted arguments; the SamRequestPayloadCreator the
    // constructor also needs has to come from the delegate.
    return delegateFactory.get(requirements, logger);
  }

  public static Provider<SetConnectionOptionsOperationFactory> create(SetConnectionOptionsOperation_Factory delegateFactory) {
    return InstanceFactory.create(new SetConnectionOptionsOperationFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SetConnectionOptionsOperationFactory> createFactoryProvider(
      SetConnectionOptionsOperation_Factory delegateFactory) {
    return InstanceFactory.create(new SetConnectionOptionsOperationFactory_Impl(delegateFactory));
  }
}
