/*
 * Implements FragmentationLoggerFactory by handing each serial number to
 * FragmentationLogger_Factory.get. The static methods wrap one new instance in an InstanceFactory,
 * so the graph serves that one factory object through a Provider.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FragmentationLoggerFactory_Impl implements FragmentationLoggerFactory {
  private final FragmentationLogger_Factory delegateFactory;

  FragmentationLoggerFactory_Impl(FragmentationLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FragmentationLogger create(SerialNumber serialNumber) {
    return delegateFactory.get(serialNumber);
  }

  public static Provider<FragmentationLoggerFactory> create(FragmentationLogger_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationLoggerFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create, typed for dagger.internal.Provider rather than javax.inject.Provider.
   */
  public static dagger.internal.Provider<FragmentationLoggerFactory> createFactoryProvider(
      FragmentationLogger_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationLoggerFactory_Impl(delegateFactory));
  }
}
