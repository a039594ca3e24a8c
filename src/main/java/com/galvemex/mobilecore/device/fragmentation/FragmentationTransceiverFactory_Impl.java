/*
 * Adapts the FragmentationTransceiverFactory interface to a FragmentationTransceiverImpl_Factory,
 * so callers can create transceivers with per-connection arguments. The static create and
 * createFactoryProvider methods each wrap a new adapter in an InstanceFactory. The resulting
 * provider always returns that single adapter, and the two methods differ only in the provider
 * type they declare.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Forwards create() arguments unchanged. The router, connection state flow, in-use flow, logger
 * and parent scope always come from the caller, never from the graph.
 */
public final class FragmentationTransceiverFactory_Impl implements FragmentationTransceiverFactory {
  private final FragmentationTransceiverImpl_Factory delegateFactory;

  FragmentationTransceiverFactory_Impl(FragmentationTransceiverImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FragmentationTransceiverImpl create(ProtocolRouter router,
      StateFlow<? extends Connection.ConnectionState> connectionStateFlow, StateFlow<Boolean> inUse,
      FragmentationLogger fragmentationLogger, CoroutineScope parentScope) {
    // Declares the concrete FragmentationTransceiverImpl as its return type. Any graph-supplied
    // dependencies the transceiver needs are resolved inside delegateFactory.get, not here.
    return delegateFactory.get(router, connectionStateFlow, inUse, fragmentationLogger, parentScope);
  }

  public static Provider<FragmentationTransceiverFactory> create(
      FragmentationTransceiverImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationTransceiverFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FragmentationTransceiverFactory> createFactoryProvider(
      FragmentationTransceiverImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FragmentationTransceiverFactory_Impl(delegateFactory));
  }
}
