/*
 * Registers the shadows that stand in for the native remote control library (hand-written in place
 * of what org.robolectric:processor would generate). Keys are canonical names (Outer.Inner).
 */
package com.galvemex.remotecontrol.standin;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

public class RemoteControlShadowProvider implements ShadowProvider {
    @Override
    public void reset(ClassTracker tracker) {
        ShadowRemoteControlComponent.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        // The classes with native methods (name prefixes), as in instrumentedPackages.
        return new String[] {
            "com.galvemex.remotecontrol.RemoteControlComponent", "com.galvemex.remotecontrol.RemoteControlService",
            "com.galvemex.remotecontrol.PresetKitService", "com.galvemex.remotecontrol.TuningService"};
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        String standIn = "com.galvemex.remotecontrol.standin.";
        return List.of(
                Map.entry("com.galvemex.remotecontrol.RemoteControlComponent", standIn + "ShadowRemoteControlComponent"),
                Map.entry("com.galvemex.remotecontrol.RemoteControlComponent.CppProxy", standIn + "ShadowRemoteControlComponentCppProxy"),
                Map.entry("com.galvemex.remotecontrol.RemoteControlService.CppProxy", standIn + "ShadowRemoteControlServiceCppProxy"),
                Map.entry("com.galvemex.remotecontrol.PresetKitService.CppProxy", standIn + "ShadowPresetKitServiceCppProxy"),
                Map.entry("com.galvemex.remotecontrol.TuningService.CppProxy", standIn + "ShadowTuningServiceCppProxy"));
    }
}
