/*
 * Declares a Dagger assisted factory that builds one FragmentationAccessImpl per call from runtime
 * objects the dependency graph cannot supply, such as the device serial number, its coroutine
 * scope, connection, protocol router, SAM cache objects and file access. Every parameter carries
 * an explicit @Assisted identifier. Dagger matches each one to the constructor parameter with the
 * same type and identifier, so renaming only one side fails at compile time.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.connection.ConnectionImpl
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.file.InternalFileAccess
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler
import com.galvemex.mobilecore.protocols.ProtocolRouter

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface FragmentationAccessManagerFactory {
    /**
     * Callers must pass a transceiver factory built for the same device and scope; this signature
     * does not check that they match.
     */
    fun create(
        @Assisted("serialNumber") serialNumber: SerialNumber,
        @Assisted("scope") scope: CoroutineScope,
        @Assisted("apiAccessManager") apiAccessManager: ApiAccessManager,
        @Assisted("connectionImpl") connectionImpl: ConnectionImpl,
        @Assisted("protocolRouter") protocolRouter: ProtocolRouter,
        @Assisted("areNotificationsActiveInHi") areNotificationsActiveInHi: StateFlow<Boolean>,
        @Assisted("samCacheStateHandler") samCacheStateHandler: SamCacheStateHandler,
        @Assisted("samCache") samCache: SamCache,
        @Assisted("internalFileAccess") internalFileAccess: InternalFileAccess,
        @Assisted("fragmentationTransceiverImplFactory") fragmentationTransceiverImplFactory: FragmentationTransceiverImplFactory,
    ): FragmentationAccessImpl
}
