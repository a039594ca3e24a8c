/*
 * Stand-in for the native methods of PresetKitService.CppProxy (maker's remote control library).
 */
package com.galvemex.remotecontrol.standin;

import com.galvemex.remotecontrol.CallCompletedCallback;
import com.galvemex.remotecontrol.PresetKitObserver;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.galvemex.remotecontrol.PresetKitService$CppProxy")
public class ShadowPresetKitServiceCppProxy {
    @Implementation
    protected void native_registerPresetKitObserver(long ref, PresetKitObserver observer) {
        RemoteControlCore.get(ref).registerPresetKitObserver(observer);
    }

    @Implementation
    protected void native_unregisterPresetKitObserver(long ref, PresetKitObserver observer) {
        RemoteControlCore.get(ref).unregisterPresetKitObserver(observer);
    }

    @Implementation
    protected void native_activatePresetAsync(long ref, int presetId, boolean silent,
            CallCompletedCallback onCompleted, CallCompletedCallback onPreempted) {
        RemoteControlCore.get(ref).activate(presetId, onCompleted);
    }

    @Implementation
    protected void native_renamePresetAsync(long ref, int presetId, String name, CallCompletedCallback callback) {
        RemoteControlCore.get(ref).rename(presetId, name, callback);
    }

    @Implementation
    protected void native_deleteCustomPresetAsync(long ref, int presetId, CallCompletedCallback callback) {
        RemoteControlCore.get(ref).deleteCustom(presetId, callback);
    }

    @Implementation
    protected void native_addCustomPresetBasedOnActivePresetAsync(long ref, int presetId, String name,
            boolean activate, CallCompletedCallback callback) {
        RemoteControlCore.get(ref).addCustom(presetId, name, activate, callback);
    }

    @Implementation
    protected void native_enterCustomPresetChange(long ref) {
        RemoteControlCore.get(ref).enterCustomPresetChange();
    }

    @Implementation
    protected void native_cancelCustomPresetChange(long ref) {
        RemoteControlCore.get(ref).cancelCustomPresetChange();
    }

    @Implementation
    protected void nativeDestroy(long ref) {
        RemoteControlCore.release(ref);
    }
}
