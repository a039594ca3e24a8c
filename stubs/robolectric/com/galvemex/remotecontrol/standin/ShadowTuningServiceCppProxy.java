/*
 * Stand-in for the native methods of TuningService.CppProxy (maker's remote control library).
 */
package com.galvemex.remotecontrol.standin;

import com.galvemex.remotecontrol.AdjustmentStoppedReason;
import com.galvemex.remotecontrol.BinauralOptionalLevel;
import com.galvemex.remotecontrol.CallCompletedCallback;
import com.galvemex.remotecontrol.ModifierType;
import java.util.HashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.galvemex.remotecontrol.TuningService$CppProxy")
public class ShadowTuningServiceCppProxy {
    @Implementation
    protected void native_startAdjustmentAsync(long ref, int presetId) {
        RemoteControlCore.get(ref).startAdjustment(presetId);
    }

    @Implementation
    protected void native_stopAdjustmentAsync(long ref, int presetId, AdjustmentStoppedReason reason, CallCompletedCallback callback) {
        RemoteControlCore.get(ref).stopAdjustment(presetId, reason, callback);
    }

    @Implementation
    protected void native_setModifierLevelsAsync(long ref, int presetId, HashMap<ModifierType, BinauralOptionalLevel> levels,
            CallCompletedCallback callback) {
        RemoteControlCore.get(ref).setModifierLevels(presetId, levels, callback);
    }

    @Implementation
    protected void nativeDestroy(long ref) {
        RemoteControlCore.release(ref);
    }
}
