/*
 * Implements InternalHpAccessFactory by forwarding all four creation arguments to
 * InternalHpAccess_Factory.get. The static methods wrap one instance in an InstanceFactory for use
 * as a javax.inject or dagger.internal Provider.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class InternalHpAccessFactory_Impl implements InternalHpAccessFactory {
  private final InternalHpAccess_Factory delegateFactory;

  InternalHpAccessFactory_Impl(InternalHpAccess_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * StateFlow<? extends ...> is Java's view of Kotlin's covariant StateFlow. The arguments pass to
   * get in the declared order, so the interface and this call must change together.
   */
  @Override
  public InternalHpAccess create(SerialNumber deviceSerialNumber, ProtocolRouter protocolRouter, StateFlow<? extends Connection.ConnectionState> connectionState, Telemetry telemetry) {
    return delegateFactory.get(deviceSerialNumber, protocolRouter, connectionState, telemetry);
  }

  public static Provider<InternalHpAccessFactory> create(InternalHpAccess_Factory delegateFactory) {
    return InstanceFactory.create(new InternalHpAccessFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<InternalHpAccessFactory> createFactoryProvider(
      InternalHpAccess_Factory delegateFactory) {
    return InstanceFactory.create(new InternalHpAccessFactory_Impl(delegateFactory));
  }
}
