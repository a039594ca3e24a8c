/*
 * Stand-in for the native methods of RemoteControlComponent.CppProxy (maker's remote control
 * library): the three services of one component share its RemoteControlCore.
 */
package com.galvemex.remotecontrol.standin;

import com.galvemex.remotecontrol.PresetKitService;
import com.galvemex.remotecontrol.RemoteControlService;
import com.galvemex.remotecontrol.TuningService;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.galvemex.remotecontrol.RemoteControlComponent$CppProxy")
public class ShadowRemoteControlComponentCppProxy {
    private RemoteControlService remoteControlService;
    private PresetKitService presetKitService;
    private TuningService tuningService;

    @Implementation
    protected RemoteControlService native_getRemoteControlService(long ref) {
        if (remoteControlService == null) {
            remoteControlService = ShadowRemoteControlComponent.proxy(
                    "com.galvemex.remotecontrol.RemoteControlService$CppProxy", RemoteControlCore.get(ref));
        }
        return remoteControlService;
    }

    @Implementation
    protected PresetKitService native_getPresetKitService(long ref) {
        if (presetKitService == null) {
            presetKitService = ShadowRemoteControlComponent.proxy(
                    "com.galvemex.remotecontrol.PresetKitService$CppProxy", RemoteControlCore.get(ref));
        }
        return presetKitService;
    }

    @Implementation
    protected TuningService native_getTuningService(long ref) {
        if (tuningService == null) {
            tuningService = ShadowRemoteControlComponent.proxy(
                    "com.galvemex.remotecontrol.TuningService$CppProxy", RemoteControlCore.get(ref));
        }
        return tuningService;
    }

    @Implementation
    protected void nativeDestroy(long ref) {
        RemoteControlCore.release(ref);
    }
}
