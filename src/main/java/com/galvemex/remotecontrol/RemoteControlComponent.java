package com.galvemex.remotecontrol;

import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

/**
 * @brief The remote control component of the core: one instance serves one device pair with its
 * services. The implementation is native, reached through CppProxy.
 */
public abstract class RemoteControlComponent {
    public abstract RemoteControlService getRemoteControlService();

    public abstract PresetKitService getPresetKitService();

    public abstract TuningService getTuningService();

    /**
     * @brief Creates the component. The core logs through logger, persists through dataStore, reads device infos
     * of the information repository through getInfoItem and sets up the fitting-state client with the
     * configuration that fittingStateClientConfiguration gives.
     */
    public static native RemoteControlComponent create(PrivacyAppLogger logger, DataStore dataStore, Function5<String, String, String, String, String, String> getInfoItem, Function0<FittingStateClientConfiguration> fittingStateClientConfiguration);

    private static final class CppProxy extends RemoteControlComponent
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public RemoteControlService getRemoteControlService()
        {
            return native_getRemoteControlService(this.nativeRef);
        }
        private native RemoteControlService native_getRemoteControlService(long _nativeRef);

        @Override
        public PresetKitService getPresetKitService()
        {
            return native_getPresetKitService(this.nativeRef);
        }
        private native PresetKitService native_getPresetKitService(long _nativeRef);

        @Override
        public TuningService getTuningService()
        {
            return native_getTuningService(this.nativeRef);
        }
        private native TuningService native_getTuningService(long _nativeRef);
    }
}
