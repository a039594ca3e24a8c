/*
 * Implements ReadDescriptorConnectionOperationFactory by passing the DeviceImpl to the
 * ReadDescriptorOperation_Factory it holds. Both static methods wrap one new instance in an
 * InstanceFactory, so each injection through that provider gets the same factory object; they
 * differ only in the Provider type they return.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.DeviceImpl;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ReadDescriptorConnectionOperationFactory_Impl implements ReadDescriptorConnectionOperationFactory {
  private final ReadDescriptorOperation_Factory delegateFactory;

  ReadDescriptorConnectionOperationFactory_Impl(ReadDescriptorOperation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReadDescriptorOperation create(DeviceImpl device) {
    // The interface name says ConnectionOperation while the delegate is
    // ReadDescriptorOperation_Factory; the product is a ReadDescriptorOperation.
    return delegateFactory.get(device);
  }

  public static Provider<ReadDescriptorConnectionOperationFactory> create(ReadDescriptorOperation_Factory delegateFactory) {
    return InstanceFactory.create(new ReadDescriptorConnectionOperationFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ReadDescriptorConnectionOperationFactory> createFactoryProvider(
      ReadDescriptorOperation_Factory delegateFactory) {
    return InstanceFactory.create(new ReadDescriptorConnectionOperationFactory_Impl(delegateFactory));
  }
}
