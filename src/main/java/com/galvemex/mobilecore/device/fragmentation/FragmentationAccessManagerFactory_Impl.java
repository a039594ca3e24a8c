/*
 * Implements FragmentationAccessManagerFactory by forwarding every create call to a
 * FragmentationAccessImpl_Factory, which supplies the logger factory the caller does not pass.
 * Both static methods wrap a new instance of this class in an InstanceFactory, so every lookup
 * through the returned provider yields that same forwarding object. They differ only in which
 * Provider type they return: the javax.inject one or Dagger's internal one.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.connection.ConnectionImpl;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.file.InternalFileAccess;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class FragmentationAccessManagerFactory_Impl implements FragmentationAccessManagerFactory {
    private final FragmentationAccessImpl_Factory delegateFactory;

    /**
     * Package-private, so outside the package instances come only from the two static methods
     * below.
     */
    FragmentationAccessManagerFactory_Impl(
            FragmentationAccessImpl_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    /**
     * Returns the concrete FragmentationAccessImpl; the ten arguments go to the delegate's get in
     * the same order, and the delegate adds the logger factory.
     */
    @Override
    public FragmentationAccessImpl create(SerialNumber serialNumber, CoroutineScope scope,
                                          ApiAccessManager apiAccessManager, ConnectionImpl connectionImpl, ProtocolRouter protocolRouter,
                                          StateFlow<Boolean> areNotificationsActiveInHi, SamCacheStateHandler samCacheStateHandler,
                                          SamCache samCache, InternalFileAccess internalFileAccess,
                                          FragmentationTransceiverImplFactory fragmentationTransceiverImplFactory) {
        return delegateFactory.get(serialNumber, scope, apiAccessManager, connectionImpl, protocolRouter, areNotificationsActiveInHi, samCacheStateHandler, samCache, internalFileAccess, fragmentationTransceiverImplFactory);
    }

    /**
     * Exposes the wrapper as a javax.inject.Provider for callers built against that interface.
     */
    public static Provider<FragmentationAccessManagerFactory> create(
            FragmentationAccessImpl_Factory delegateFactory) {
        return InstanceFactory.create(new FragmentationAccessManagerFactory_Impl(delegateFactory));
    }

    /**
     * Builds the same kind of single wrapper as create, typed as Dagger's internal Provider
     * instead.
     */
    public static dagger.internal.Provider<FragmentationAccessManagerFactory> createFactoryProvider(
            FragmentationAccessImpl_Factory delegateFactory) {
        return InstanceFactory.create(new FragmentationAccessManagerFactory_Impl(delegateFactory));
    }
}
