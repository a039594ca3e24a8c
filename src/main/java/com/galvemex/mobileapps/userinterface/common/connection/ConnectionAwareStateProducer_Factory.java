/*
 * Builds ConnectionAwareStateProducer objects. Each one combines a single injected dependency, a
 * DevicesConnectedUseCase taken from a provider, with a CoroutineScope and a SharingStarted policy
 * that the caller supplies. Because get needs those two runtime arguments, this class does not
 * implement Factory. ConnectionAwareStateProducer_Factory_Impl wraps it to expose a create method.
 */
package com.galvemex.mobileapps.userinterface.common.connection;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharingStarted;

public final class ConnectionAwareStateProducer_Factory {
  private final Provider<DevicesConnectedUseCase> devicesConnectedUseCaseProvider;

  public ConnectionAwareStateProducer_Factory(
      Provider<DevicesConnectedUseCase> devicesConnectedUseCaseProvider) {
    this.devicesConnectedUseCaseProvider = devicesConnectedUseCaseProvider;
  }

  /**
   * The scope and the sharing policy pass through unchanged, and only the use case comes from the
   * provider, so each call returns a new producer.
   */
  public ConnectionAwareStateProducer get(CoroutineScope coroutineScope,
      SharingStarted sharingStarted) {
    return newInstance(devicesConnectedUseCaseProvider.get(), coroutineScope, sharingStarted);
  }

  public static ConnectionAwareStateProducer_Factory create(
      Provider<DevicesConnectedUseCase> devicesConnectedUseCaseProvider) {
    return new ConnectionAwareStateProducer_Factory(devicesConnectedUseCaseProvider);
  }

  public static ConnectionAwareStateProducer newInstance(
      DevicesConnectedUseCase devicesConnectedUseCase, CoroutineScope coroutineScope,
      SharingStarted sharingStarted) {
    return new ConnectionAwareStateProducer(devicesConnectedUseCase, coroutineScope, sharingStarted);
  }
}
