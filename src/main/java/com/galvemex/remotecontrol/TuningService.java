/*
 * Declares the adjustment calls on a preset: starting and stopping an adjustment session, and
 * writing modifier levels. It also holds a proxy class that implements each call by passing its
 * arguments, together with a stored native handle, to a matching native method. Stopping and level
 * writes report completion through a CallCompletedCallback, while starting takes no callback. The
 * proxy owns its native handle and releases it at most once, either on an explicit destroy call or
 * when the object is finalized.
 */
package com.galvemex.remotecontrol;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @brief Provides access to the adjustment of presets: their modifiers and the adjustment sessions.
 */
public interface TuningService {

    void startAdjustmentAsync(int presetId);

    void stopAdjustmentAsync(int presetId, AdjustmentStoppedReason reason, CallCompletedCallback callback);

    /**
     * @brief Writes the levels of the given modifiers of a preset.
     */
    void setModifierLevelsAsync(int presetId, HashMap<ModifierType, BinauralOptionalLevel> levels, CallCompletedCallback callback);

    /**
     * Java face of a native object. Each call forwards to native code with nativeRef.
     */
    final class CppProxy implements TuningService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused at construction, so every native call below gets a non-zero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            // getAndSet flips the flag atomically, so when an explicit destroy and finalization
            // race, only the first caller reaches nativeDestroy and later calls do nothing.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void startAdjustmentAsync(int presetId)
        {
            native_startAdjustmentAsync(this.nativeRef, presetId);
        }
        private native void native_startAdjustmentAsync(long _nativeRef, int presetId);

        @Override
        public void stopAdjustmentAsync(int presetId, AdjustmentStoppedReason reason, CallCompletedCallback callback)
        {
            native_stopAdjustmentAsync(this.nativeRef, presetId, reason, callback);
        }
        private native void native_stopAdjustmentAsync(long _nativeRef, int presetId, AdjustmentStoppedReason reason, CallCompletedCallback callback);

        @Override
        public void setModifierLevelsAsync(int presetId, HashMap<ModifierType, BinauralOptionalLevel> levels, CallCompletedCallback callback)
        {
            native_setModifierLevelsAsync(this.nativeRef, presetId, levels, callback);
        }
        private native void native_setModifierLevelsAsync(long _nativeRef, int presetId, HashMap<ModifierType, BinauralOptionalLevel> levels, CallCompletedCallback callback);

        private native void nativeDestroy(long nativeRef);
    }
}
