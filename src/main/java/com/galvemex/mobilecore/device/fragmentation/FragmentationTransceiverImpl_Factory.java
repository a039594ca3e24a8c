/*
 * Builds FragmentationTransceiverImpl objects from five caller-supplied values: a protocol router,
 * the connection-state and in-use flows, a FragmentationLogger and a coroutine scope. The factory
 * holds no state, so one shared instance serves all callers. get just forwards to newInstance,
 * which passes the arguments to the constructor unchanged and in the same order.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class FragmentationTransceiverImpl_Factory {
    public FragmentationTransceiverImpl get(ProtocolRouter protocolRouter,
                                            StateFlow<? extends Connection.ConnectionState> connectionState,
                                            StateFlow<Boolean> inUse, FragmentationLogger logger,
                                            CoroutineScope scope) {
        return newInstance(protocolRouter, connectionState, inUse, logger, scope);
    }

    /**
     * Returns the same shared instance each time; the holder class defers creating it until first
     * use, and JVM class initialization makes that creation happen once.
     */
    public static FragmentationTransceiverImpl_Factory create() {
        return FragmentationTransceiverImpl_Factory.InstanceHolder.INSTANCE;
    }

    public static FragmentationTransceiverImpl newInstance(ProtocolRouter protocolRouter,
                                                           StateFlow<? extends Connection.ConnectionState> connectionState,
                                                           StateFlow<Boolean> inUse, FragmentationLogger logger,
                                                           CoroutineScope scope) {
        return new FragmentationTransceiverImpl(protocolRouter, connectionState, inUse, logger, scope);
    }

    /**
     * Lazy holder, loaded only when create first reads INSTANCE.
     */
    private static final class InstanceHolder {
        static final FragmentationTransceiverImpl_Factory INSTANCE = new FragmentationTransceiverImpl_Factory();
    }
}
