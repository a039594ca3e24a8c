/*
 * Dagger assisted factory for SamWriter. Unlike the reader factory, it also takes a CoroutineScope
 * for the writer and a flow of active subscriptions rather than active notifiable object ids.
 */
package com.galvemex.mobilecore.device.sam.writer

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.device.sam.notifications.SamSubscription
import com.galvemex.mobilecore.protocols.ProtocolRouter

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface SamWriterFactory {
  /**
   * The interface is internal, so code outside this module cannot request SamWriter instances
   * through it.
   */
  fun create(
    serialNumber: SerialNumber,
    writerScope: CoroutineScope,
    connectionState: StateFlow<Connection.ConnectionState>,
    protocolRouter: ProtocolRouter,
    supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    activeSubscriptions: StateFlow<List<SamSubscription>>,
    samCache: SamCache,
  ): SamWriter
}
