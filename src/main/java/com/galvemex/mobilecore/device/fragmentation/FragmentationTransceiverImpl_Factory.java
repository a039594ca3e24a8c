package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Has no fields, so one shared instance is enough, and create() always returns it. All five
 * dependencies come from the caller; nothing is injected here.
 */
public final class FragmentationTransceiverImpl_Factory {
    public FragmentationTransceiverImpl get(ProtocolRouter protocolManager,
                                            StateFlow<? extends Connection.ConnectionState> connectionState,
                                            StateFlow<Boolean> availabilityStateFlow, FragmentationLogger logger,
                                            CoroutineScope scope) {
        return newInstance(protocolManager, connectionState, availabilityStateFlow, logger, scope);
    }

    public static FragmentationTransceiverImpl_Factory create() {
        return FragmentationTransceiverImpl_Factory.InstanceHolder.INSTANCE;
    }

    public static FragmentationTransceiverImpl newInstance(ProtocolRouter protocolManager,
                                                           StateFlow<? extends Connection.ConnectionState> connectionState,
                                                           StateFlow<Boolean> availabilityStateFlow, FragmentationLogger logger,
                                                           CoroutineScope scope) {
        return new FragmentationTransceiverImpl(protocolManager, connectionState, availabilityStateFlow, logger, scope);
    }

    /**
     * INSTANCE is built on first access to this holder class. JVM class initialization makes that
     * thread-safe without explicit locking.
     */
    private static final class InstanceHolder {
        static final FragmentationTransceiverImpl_Factory INSTANCE = new FragmentationTransceiverImpl_Factory();
    }
}
