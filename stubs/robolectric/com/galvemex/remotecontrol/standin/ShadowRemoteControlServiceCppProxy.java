/*
 * Stand-in for the native methods of RemoteControlService.CppProxy (maker's remote control library).
 */
package com.galvemex.remotecontrol.standin;

import com.galvemex.remotecontrol.AnalyticLoggingObserver;
import com.galvemex.remotecontrol.BatteryStateObserver;
import com.galvemex.remotecontrol.BinauralOptionalPairedDevice;
import com.galvemex.remotecontrol.DeviceModelStateObserver;
import com.galvemex.remotecontrol.ErrorObserver;
import com.galvemex.remotecontrol.PresetPurposeLocalizationCallback;
import com.galvemex.remotecontrol.WarningObserver;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.galvemex.remotecontrol.RemoteControlService$CppProxy")
public class ShadowRemoteControlServiceCppProxy {
    @Implementation
    protected void native_registerMainObservers(long ref, DeviceModelStateObserver deviceModelStateObserver,
            ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver) {
        RemoteControlCore core = RemoteControlCore.get(ref);
        core.modelStateObservers.add(deviceModelStateObserver);
        core.errorObservers.add(errorObserver);
        core.warningObservers.add(warningObserver);
        core.batteryStateObservers.add(batteryStateObserver);
    }

    @Implementation
    protected void native_unregisterMainObservers(long ref, DeviceModelStateObserver deviceModelStateObserver,
            ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver) {
        RemoteControlCore core = RemoteControlCore.get(ref);
        core.modelStateObservers.remove(deviceModelStateObserver);
        core.errorObservers.remove(errorObserver);
        core.warningObservers.remove(warningObserver);
        core.batteryStateObservers.remove(batteryStateObserver);
    }

    @Implementation
    protected void native_registerAnalyticLoggingObserverAsync(long ref, AnalyticLoggingObserver observer) {
        RemoteControlCore.get(ref).analyticObservers.add(observer);
    }

    @Implementation
    protected void native_unregisterAnalyticLoggingObserverAsync(long ref, AnalyticLoggingObserver observer) {
        RemoteControlCore.get(ref).analyticObservers.remove(observer);
    }

    @Implementation
    protected void native_initializeRemoteControlComponentAsync(long ref, BinauralOptionalPairedDevice pairedDevice,
            PresetPurposeLocalizationCallback localizationCallback, boolean startTimerServices) {
        RemoteControlCore.get(ref).initialize(pairedDevice, localizationCallback);
    }

    @Implementation
    protected void native_teardownRemoteControlComponentAsync(long ref) {
        RemoteControlCore.get(ref).teardown();
    }

    @Implementation
    protected void nativeDestroy(long ref) {
        RemoteControlCore.release(ref);
    }
}
