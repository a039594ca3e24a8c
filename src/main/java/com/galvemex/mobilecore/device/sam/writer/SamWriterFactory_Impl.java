/*
 * Implements SamWriterFactory by forwarding each create call to a SamWriter_Factory. The caller
 * supplies the serial number, coroutine scope, router, the three flows and the cache, and the
 * delegate adds its injected collaborators. The two static methods each wrap a new instance in
 * InstanceFactory and differ only in the Provider type they return.
 */
package com.galvemex.mobilecore.device.sam.writer;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.device.sam.notifications.SamSubscription;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamWriterFactory_Impl implements SamWriterFactory {
  /**
   * The delegate is fixed at construction, and every SamWriter this wrapper makes is built by its
   * get.
   */
  private final SamWriter_Factory delegateFactory;

  SamWriterFactory_Impl(SamWriter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamWriter create(SerialNumber serialNumber, CoroutineScope scope,
      StateFlow<? extends Connection.ConnectionState> connectionState, ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      StateFlow<? extends List<? extends SamSubscription>> activeSubscriptions, SamCache samCache) {
    // The order here is serialNumber, scope, connectionState, protocolRouter, which differs from
    // SamReaderFactory_Impl, where protocolRouter comes second. The delegate's get uses this same
    // order, so the values pass straight through.
    return delegateFactory.get(serialNumber, scope, connectionState, protocolRouter, supportedObjects, activeSubscriptions, samCache);
  }

  public static Provider<SamWriterFactory> create(SamWriter_Factory delegateFactory) {
    return InstanceFactory.create(new SamWriterFactory_Impl(delegateFactory));
  }

  /**
   * Each static method builds its own Impl, so calling both gives two wrappers over the same
   * delegate.
   */
  public static dagger.internal.Provider<SamWriterFactory> createFactoryProvider(
      SamWriter_Factory delegateFactory) {
    return InstanceFactory.create(new SamWriterFactory_Impl(delegateFactory));
  }
}
