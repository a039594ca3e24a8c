/*
 * Implements the ApiAccessManagerFactoryFactory interface by forwarding its create call to an
 * ApiAccessManagerFactory_Factory. The static methods wrap one new adapter in an InstanceFactory,
 * so every lookup through the returned provider yields that same object.
 */
package com.galvemex.mobilecore.device;

import dagger.internal.InstanceFactory;

import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class ApiAccessManagerFactoryFactory_Impl implements ApiAccessManagerFactoryFactory {
  private final ApiAccessManagerFactory_Factory delegateFactory;

  ApiAccessManagerFactoryFactory_Impl(ApiAccessManagerFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ApiAccessManagerFactory create(
      StateFlow<? extends Set<? extends ApiAccess>> supportedApiAccessFlow,
      CoroutineScope workerCoroutineScope) {
    // Both arguments come from the caller and are passed through unchanged. Each call builds a new
    // ApiAccessManagerFactory.
    return delegateFactory.get(supportedApiAccessFlow, workerCoroutineScope);
  }

  public static Provider<ApiAccessManagerFactoryFactory> create(
      ApiAccessManagerFactory_Factory delegateFactory) {
    return InstanceFactory.create(new ApiAccessManagerFactoryFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ApiAccessManagerFactoryFactory> createFactoryProvider(
      ApiAccessManagerFactory_Factory delegateFactory) {
    return InstanceFactory.create(new ApiAccessManagerFactoryFactory_Impl(delegateFactory));
  }
}
