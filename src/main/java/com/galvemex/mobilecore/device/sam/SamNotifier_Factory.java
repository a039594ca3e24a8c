/*
 * Builds SamNotifier instances purely from caller arguments. The factory keeps no fields or
 * providers because the notifier needs nothing from the graph.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamNotifier_Factory {
  public SamNotifier_Factory() {
  }

  public SamNotifier get(CoroutineScope workerCoroutineScope, ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjectInformationFlow,
      StateFlow<? extends Connection.ConnectionState> connectionStateFlow, SamReader reader, SamWriter writer,
      SamCache cache, SamLogger log) {
    // Passes the eight arguments straight through to newInstance, creating a new notifier on every
    // call.
    return newInstance(workerCoroutineScope, protocolRouter, supportedObjectInformationFlow, connectionStateFlow, reader, writer, cache, log);
  }

  public static SamNotifier_Factory create() {
    return new SamNotifier_Factory();
  }

  public static SamNotifier newInstance(CoroutineScope workerCoroutineScope,
      ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjectInformationFlow,
      StateFlow<? extends Connection.ConnectionState> connectionStateFlow, SamReader reader, SamWriter writer,
      SamCache cache, SamLogger log) {
    // Argument order follows the SamNotifier constructor: scope, router, supported-object flow,
    // connection state flow, reader, writer, cache, logger. Reader, writer and cache are passed as
    // references, so the notifier works on the same instances the caller holds.
    return new SamNotifier(workerCoroutineScope, protocolRouter, supportedObjectInformationFlow, connectionStateFlow, reader, writer, cache, log);
  }
}
