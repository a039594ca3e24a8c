/*
 * Builds FragmentationAccessImpl objects that need both per-call values and one injected
 * dependency. The caller passes ten values such as the serial number, scope, connection and
 * caches, and the factory adds a FragmentationLoggerFactory taken from its provider. create wraps
 * the provider once. get then pulls a logger factory from it on each call and hands everything to
 * newInstance, which calls the constructor in a fixed argument order.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.connection.ConnectionImpl;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.file.InternalFileAccess;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class FragmentationAccessImpl_Factory {
    /**
     * Queried on every get call, so whether each FragmentationAccessImpl shares one logger factory
     * depends on the provider's own scoping, not on this class.
     */
    private final Provider<FragmentationLoggerFactory> fragmentationLoggerFactoryProvider;

    private FragmentationAccessImpl_Factory(
            Provider<FragmentationLoggerFactory> fragmentationLoggerFactoryProvider) {
        this.fragmentationLoggerFactoryProvider = fragmentationLoggerFactoryProvider;
    }

    /**
     * Argument order matters: the ten caller values are passed through unchanged and the provided
     * logger factory is appended as the eleventh constructor argument.
     */
    public FragmentationAccessImpl get(SerialNumber serialNumber, CoroutineScope scope,
                                       ApiAccessManager apiAccessManager, ConnectionImpl connectionImpl, ProtocolRouter protocolRouter,
                                       StateFlow<Boolean> areNotificationsActiveInHi, SamCacheStateHandler samCacheStateHandler,
                                       SamCache samCache, InternalFileAccess internalFileAccess,
                                       FragmentationTransceiverImplFactory fragmentationTransceiverImplFactory) {
        return newInstance(serialNumber, scope, apiAccessManager, connectionImpl, protocolRouter, areNotificationsActiveInHi, samCacheStateHandler, samCache, internalFileAccess, fragmentationTransceiverImplFactory, fragmentationLoggerFactoryProvider.get());
    }

    /**
     * Only way to obtain an instance, since the constructor is private; it stores the provider
     * without calling it, so no logger factory is made until get runs.
     */
    public static FragmentationAccessImpl_Factory create(
            Provider<FragmentationLoggerFactory> fragmentationLoggerFactoryProvider) {
        return new FragmentationAccessImpl_Factory(fragmentationLoggerFactoryProvider);
    }

    /**
     * Bypasses the provider entirely, letting callers or tests supply every dependency, including
     * the logger factory, directly.
     */
    public static FragmentationAccessImpl newInstance(SerialNumber serialNumber, CoroutineScope scope,
                                                      ApiAccessManager apiAccessManager, ConnectionImpl connectionImpl, ProtocolRouter protocolRouter,
                                                      StateFlow<Boolean> areNotificationsActiveInHi, SamCacheStateHandler samCacheStateHandler,
                                                      SamCache samCache, InternalFileAccess internalFileAccess,
                                                      FragmentationTransceiverImplFactory fragmentationTransceiverImplFactory,
                                                      FragmentationLoggerFactory fragmentationLoggerFactory) {
        return new FragmentationAccessImpl(serialNumber, scope, apiAccessManager, connectionImpl, protocolRouter, areNotificationsActiveInHi, samCacheStateHandler, samCache, internalFileAccess, fragmentationTransceiverImplFactory, fragmentationLoggerFactory);
    }
}
