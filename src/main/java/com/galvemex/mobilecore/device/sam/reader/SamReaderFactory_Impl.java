/*
 * Implements SamReaderFactory by forwarding each create call to a SamReader_Factory. The caller
 * supplies the per-device values (serial number, router, the three flows and the cache), and the
 * delegate adds its injected collaborators. The two static methods each wrap a new instance in
 * InstanceFactory and differ only in the Provider type they return.
 */
package com.galvemex.mobilecore.device.sam.reader;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamReaderFactory_Impl implements SamReaderFactory {
  /**
   * The delegate is fixed at construction, and every SamReader this wrapper makes goes through its
   * get.
   */
  private final SamReader_Factory delegateFactory;

  SamReaderFactory_Impl(SamReader_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamReader create(SerialNumber serialNumber, ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      StateFlow<? extends Set<? extends DeviceObjectId>> activeNotifiableObjects,
      SamCache samCache) {
    // The parameters here are in the same order as in the delegate's get, so each value passes
    // straight through. protocolRouter comes second here, unlike in SamWriterFactory_Impl.
    return delegateFactory.get(serialNumber, protocolRouter, connectionState, supportedObjects, activeNotifiableObjects, samCache);
  }

  public static Provider<SamReaderFactory> create(SamReader_Factory delegateFactory) {
    return InstanceFactory.create(new SamReaderFactory_Impl(delegateFactory));
  }

  /**
   * Each static method builds its own SamReaderFactory_Impl, so calling both gives two wrappers
   * over the same delegate.
   */
  public static dagger.internal.Provider<SamReaderFactory> createFactoryProvider(
      SamReader_Factory delegateFactory) {
    return InstanceFactory.create(new SamReaderFactory_Impl(delegateFactory));
  }
}
