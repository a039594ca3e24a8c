/*
 * Implements FrogFactory by passing the scope and device straight to Frog_Factory. The static
 * create and createFactoryProvider wrap a single implementation in an InstanceFactory, giving
 * Dagger a javax or dagger.internal Provider that returns that instance on every request.
 */
package com.galvemex.mobilecore.protocols.frog;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FrogFactory_Impl implements FrogFactory {
  private final Frog_Factory delegateFactory;

  FrogFactory_Impl(Frog_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Frog create(CoroutineScope scope, GalvemexBluetoothDevice device) {
    return delegateFactory.get(scope, device);
  }

  public static Provider<FrogFactory> create(Frog_Factory delegateFactory) {
    return InstanceFactory.create(new FrogFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FrogFactory> createFactoryProvider(
      Frog_Factory delegateFactory) {
    return InstanceFactory.create(new FrogFactory_Impl(delegateFactory));
  }
}
