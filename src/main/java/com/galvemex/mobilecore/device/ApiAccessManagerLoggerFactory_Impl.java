/*
 * Implements ApiAccessManagerLoggerFactory by passing each serial number to the
 * ApiAccessManagerLogger_Factory it holds. Both static methods wrap one new instance in an
 * InstanceFactory, so each injection through that provider gets the same factory object. They
 * differ only in the Provider type they return.
 */
package com.galvemex.mobilecore.device;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ApiAccessManagerLoggerFactory_Impl implements ApiAccessManagerLoggerFactory {
  private final ApiAccessManagerLogger_Factory delegateFactory;

  ApiAccessManagerLoggerFactory_Impl(ApiAccessManagerLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ApiAccessManagerLogger create(SerialNumber serialNumber) {
    // The serial number is the only assisted argument; the Logger the constructor also needs has
    // to come from the delegate.
    return delegateFactory.get(serialNumber);
  }

  public static Provider<ApiAccessManagerLoggerFactory> create(ApiAccessManagerLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ApiAccessManagerLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ApiAccessManagerLoggerFactory> createFactoryProvider(
      ApiAccessManagerLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ApiAccessManagerLoggerFactory_Impl(delegateFactory));
  }
}
