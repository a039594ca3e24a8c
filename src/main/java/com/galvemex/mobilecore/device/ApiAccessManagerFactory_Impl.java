/*
 * Implements ApiAccessManagerFactory by passing each create call, with its logger, to the
 * ApiAccessManager_Factory it holds. Both static methods wrap one new instance in an
 * InstanceFactory, so each injection through that provider gets the same factory object. The two
 * methods differ only in the Provider type they return.
 */
package com.galvemex.mobilecore.device;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ApiAccessManagerFactory_Impl implements ApiAccessManagerFactory {
  private final ApiAccessManager_Factory delegateFactory;

  ApiAccessManagerFactory_Impl(ApiAccessManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ApiAccessManager create(ApiAccessManagerLogger logger) {
    return delegateFactory.get(logger);
  }

  public static Provider<ApiAccessManagerFactory> create(ApiAccessManager_Factory delegateFactory) {
    return InstanceFactory.create(new ApiAccessManagerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ApiAccessManagerFactory> createFactoryProvider(
      ApiAccessManager_Factory delegateFactory) {
    return InstanceFactory.create(new ApiAccessManagerFactory_Impl(delegateFactory));
  }
}
