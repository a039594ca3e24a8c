package com.galvemex.remotecontrol;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @brief Provides access to the presets of the connected devices: the preset kit.
 */
public interface PresetKitService {

    /**
     * @brief Register an observer of the preset kit. It receives the current kit at once and every later change.
     */
    void registerPresetKitObserver(PresetKitObserver observer);

    void unregisterPresetKitObserver(PresetKitObserver observer);

    /**
     * @brief Activates a preset. onPreempted is called instead of onCompleted when another activation overtakes it.
     */
    void activatePresetAsync(int presetId, boolean silent, CallCompletedCallback onCompleted, CallCompletedCallback onPreempted);

    void renamePresetAsync(int presetId, String name, CallCompletedCallback callback);

    void deleteCustomPresetAsync(int presetId, CallCompletedCallback callback);

    /**
     * @brief Adds a custom preset with the current settings of the given preset, activating it when activate is set.
     */
    void addCustomPresetBasedOnActivePresetAsync(int presetId, String name, boolean activate, CallCompletedCallback callback);

    /**
     * @brief Starts a change of custom preset settings that cancelCustomPresetChange reverts.
     */
    void enterCustomPresetChange();

    void cancelCustomPresetChange();

    /**
     * Java face of a native object. Each call forwards to native code with nativeRef.
     */
    final class CppProxy implements PresetKitService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void registerPresetKitObserver(PresetKitObserver observer)
        {
            native_registerPresetKitObserver(this.nativeRef, observer);
        }
        private native void native_registerPresetKitObserver(long _nativeRef, PresetKitObserver observer);

        @Override
        public void unregisterPresetKitObserver(PresetKitObserver observer)
        {
            native_unregisterPresetKitObserver(this.nativeRef, observer);
        }
        private native void native_unregisterPresetKitObserver(long _nativeRef, PresetKitObserver observer);

        @Override
        public void activatePresetAsync(int presetId, boolean silent, CallCompletedCallback onCompleted, CallCompletedCallback onPreempted)
        {
            native_activatePresetAsync(this.nativeRef, presetId, silent, onCompleted, onPreempted);
        }
        private native void native_activatePresetAsync(long _nativeRef, int presetId, boolean silent, CallCompletedCallback onCompleted, CallCompletedCallback onPreempted);

        @Override
        public void renamePresetAsync(int presetId, String name, CallCompletedCallback callback)
        {
            native_renamePresetAsync(this.nativeRef, presetId, name, callback);
        }
        private native void native_renamePresetAsync(long _nativeRef, int presetId, String name, CallCompletedCallback callback);

        @Override
        public void deleteCustomPresetAsync(int presetId, CallCompletedCallback callback)
        {
            native_deleteCustomPresetAsync(this.nativeRef, presetId, callback);
        }
        private native void native_deleteCustomPresetAsync(long _nativeRef, int presetId, CallCompletedCallback callback);

        @Override
        public void addCustomPresetBasedOnActivePresetAsync(int presetId, String name, boolean activate, CallCompletedCallback callback)
        {
            native_addCustomPresetBasedOnActivePresetAsync(this.nativeRef, presetId, name, activate, callback);
        }
        private native void native_addCustomPresetBasedOnActivePresetAsync(long _nativeRef, int presetId, String name, boolean activate, CallCompletedCallback callback);

        @Override
        public void enterCustomPresetChange()
        {
            native_enterCustomPresetChange(this.nativeRef);
        }
        private native void native_enterCustomPresetChange(long _nativeRef);

        @Override
        public void cancelCustomPresetChange()
        {
            native_cancelCustomPresetChange(this.nativeRef);
        }
        private native void native_cancelCustomPresetChange(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
