/*
 * Implements FragmentationFactory by passing both runtime arguments unchanged to
 * Fragmentation_Factory, which builds the Fragmentation. The two static methods wrap one
 * implementation in an InstanceFactory, so Dagger can supply it as a javax or dagger.internal
 * Provider.
 */
package com.galvemex.mobilecore.protocols.fragmentation;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Result;
import kotlin.UByteArray;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class FragmentationFactory_Impl implements FragmentationFactory {
  private final Fragmentation_Factory delegateFactory;

  FragmentationFactory_Impl(Fragmentation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Fragmentation create(CoroutineScope scope, MutableSharedFlow<Result<UByteArray>> directFragmentReceiver) {
    return delegateFactory.get(scope, directFragmentReceiver);
  }

  /**
   * Each call makes a new implementation, but the returned provider hands out that one instance on
   * every get.
   */
  public static Provider<FragmentationFactory> create(Fragmentation_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FragmentationFactory> createFactoryProvider(
      Fragmentation_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationFactory_Impl(delegateFactory));
  }
}
