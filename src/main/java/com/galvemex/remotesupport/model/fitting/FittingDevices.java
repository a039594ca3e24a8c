/*
 * Keeps snapshots of fitting devices keyed by serial number and, on request, drives their links to
 * connected and returns their handles. initializeDevices must run first, because it sets started.
 * Connection callbacks replace snapshots and call notifyAll, while deviceHandles blocks in wait()
 * on the same monitor until those callbacks show that its disconnects and connects have settled.
 * stop clears everything and wakes any waiter. Every public method synchronizes on this object,
 * and wait() releases that lock so callbacks can run in the meantime.
 */
package com.galvemex.remotesupport.model.fitting;

import android.util.Log;

import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.model.connection.Connection;
import com.galvemex.remotesupport.model.device.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FittingDevices {

    private static final String TAG = "FittingDevices";

    private final Connection connection;
    /**
     * Values are always clones, so later changes to callers' objects do not leak in. A later entry
     * with the same serial replaces the earlier one.
     */
    private final HashMap<String, Device> devices;
    private boolean started;

    public FittingDevices(Connection connection) {
        this.connection = connection;
        this.devices = new HashMap<>();
    }

    /**
     * A secure device that is not DISCONNECTED is disconnected, waited for, then reconnected. A
     * non-secure CONNECTED device is left alone, and any other device is asked to connect. Only
     * handles of devices CONNECTED at the end are returned. The list is empty if the object was
     * not started or stop() ran during a wait.
     */
    public List<Integer> deviceHandles() {
        synchronized (this) {
            List<Integer> handles = new ArrayList<>();
            if (!started) {
                Model.Log.d(TAG, ExtensionsKt.toPublic("deviceHandles() started: false"));
                return handles;
            }
            Model.Log.i(TAG, ExtensionsKt.toPublic("deviceHandles()"));

            Map<String, Device> secureDevicesToDisconnect = new HashMap<>();
            Map<String, Device> devicesToConnect = new HashMap<>();
            // Devices with secure communication are disconnected first and then connected again
            for (Device device : devices.values()) {
                if (device.getState() != Device.State.DISCONNECTED && device.isSecureCommunicationAvailable()) {
                    secureDevicesToDisconnect.put(device.getSerialNumber(), device.clone());
                    devicesToConnect.put(device.getSerialNumber(), device.clone());
                } else if (device.getState() != Device.State.CONNECTED) {
                    devicesToConnect.put(device.getSerialNumber(), device.clone());
                }
            }
            if (started && !secureDevicesToDisconnect.isEmpty()) {
                for (Device device : secureDevicesToDisconnect.values()) {
                    connection.disconnect(device);
                }
                waitDisconnectedAllDevices(secureDevicesToDisconnect);
                // Replaces each queued snapshot with the post-disconnect one. Without this, a
                // stale CONNECTED shadow next to a live DISCONNECTED entry would end the connect
                // wait at once.
                for (Map.Entry<String, Device> entry : devicesToConnect.entrySet()) {
                    Device current = devices.get(entry.getKey());
                    if (current != null) {
                        entry.setValue(current.clone());
                    }
                }
            }

            if (started && !devicesToConnect.isEmpty()) {
                for (Device device : devicesToConnect.values()) {
                    connection.connect(device, true);
                }
                waitConnectedAllDevices(devicesToConnect);
            }

            if (started) {
                for (Device device : devices.values()) {
                    if (device.getState() == Device.State.CONNECTED) {
                        handles.add(device.getHandle());
                    }
                }
            }
            return handles;
        }
    }

    @FunctionalInterface
    private interface DeviceConditionChecker {
        /**
         * Returns true when a device should leave the wait set; device1 is the live snapshot (null
         * once removed) and device2 is the last one seen.
         */
        boolean shouldRemove(Device device1, Device device2);
    }

    private void waitForDevicesCondition(Map<String, Device> shadowDevices, DeviceConditionChecker deviceConditionChecker) {
        while (started && !shadowDevices.isEmpty()) {
            try {
                // Wakeups that change nothing just loop again; an interrupt is logged and the wait
                // resumes.
                this.wait();
            } catch (InterruptedException e) {
                Model.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
            }
            if (started) {
                // Iterates over a copy because entries are removed or replaced inside the loop.
                // Each kept entry becomes the latest snapshot, so the next check compares against
                // the last state observed.
                for (Device device2 : new ArrayList<>(shadowDevices.values())) {
                    Device device1 = this.devices.get(device2.getSerialNumber());
                    boolean shouldRemoveFromShadowDevices = deviceConditionChecker.shouldRemove(device1, device2);
                    if (shouldRemoveFromShadowDevices) {
                        shadowDevices.remove(device2.getSerialNumber());
                        continue;
                    }
                    if (device1 != null) {
                        shadowDevices.put(device2.getSerialNumber(), device1.clone());
                    }
                }
            }
        }
    }

    private void waitConnectedAllDevices(Map<String, Device> devicesToConnectShadow) {
        // The wait for a device ends when it is gone, CONNECTED, or has dropped to DISCONNECTED
        // from another observed state. For example, a CONNECTING shadow with a DISCONNECTED live
        // entry ends the wait, while both DISCONNECTED keeps it going.
        waitForDevicesCondition(devicesToConnectShadow, (device1, device2) ->
                device1 == null || device1.getState() == Device.State.CONNECTED ||
                        (device1.getState() == Device.State.DISCONNECTED && device2.getState() != Device.State.DISCONNECTED));
    }

    private void waitDisconnectedAllDevices(Map<String, Device> devicesToDisconnectShadow) {
        waitForDevicesCondition(devicesToDisconnectShadow, (device1, unused2) ->
                device1 == null || device1.getState() == Device.State.DISCONNECTED);
    }

    public String getSerialNumber(int deviceHandle) {
        synchronized (this) {
            if (started) {
                for (Device device : devices.values()) {
                    // Stops at the first device with this handle, whether connected or not.
                    // HashMap order is unspecified, so devices sharing a handle, such as the
                    // default 0, resolve to whichever comes first.
                    if (device.getHandle() == deviceHandle) {
                        if (device.getState() == Device.State.CONNECTED) {
                            return device.getSerialNumber();
                        }
                        break;
                    }
                }
            }
            return null;
        }
    }

    public boolean initializeDevices(List<Device> devices) {
        synchronized (this) {
            // A second call before stop() returns false and leaves the map unchanged.
            if (started) {
                Model.Log.d(TAG, ExtensionsKt.toPublic("initializeDevices() started: true, devices:"), ExtensionsKt.toPrivate(String.valueOf(devices)));
                return false;
            }
            Model.Log.i(TAG, ExtensionsKt.toPublic("initializeDevices() devices:"), ExtensionsKt.toPrivate(String.valueOf(devices)));
            this.devices.clear();
            for (Device device : devices) {
                this.devices.put(device.getSerialNumber(), device.clone());
            }
            started = true;
            return true;
        }
    }

    public void didAddDevice(Device device) {
        synchronized (this) {
            if (!started) {
                Model.Log.d(TAG, ExtensionsKt.toPublic("didAddDevice() started: false, device:"), ExtensionsKt.toPrivate(String.valueOf(device)));
                return;
            }
            Model.Log.i(TAG, ExtensionsKt.toPublic("didAddDevice() device:"), ExtensionsKt.toPrivate(String.valueOf(device)));
            devices.put(device.getSerialNumber(), device.clone());
            this.notifyAll();
        }
    }

    public Integer didChangeDevice(Device device, String error) {
        synchronized (this) {
            if (!started) {
                Model.Log.e(TAG, ExtensionsKt.toPublic("didChangeDevice() started: false, device:"), ExtensionsKt.toPrivate(String.valueOf(device)), ExtensionsKt.toPublic("error: " + error));
                return null;
            }
            Model.Log.i(TAG, ExtensionsKt.toPublic("didChangeDevice() device:"), ExtensionsKt.toPrivate(String.valueOf(device)), ExtensionsKt.toPublic("error: " + error));

            devices.put(device.getSerialNumber(), device.clone());

            Integer result = null;
            // Returns the handle when the device is going down or an error was reported, otherwise
            // null. The snapshot is stored and waiters are woken either way.
            if (device.getState() == Device.State.DISCONNECTING || device.getState() == Device.State.DISCONNECTED || error != null) {
                result = device.getHandle();
            }

            this.notifyAll();

            return result;
        }
    }

    public Integer didRemoveDevice(Device device) {
        synchronized (this) {
            if (!started) {
                Model.Log.d(TAG, ExtensionsKt.toPublic("didRemoveDevice() started: false, device:"), ExtensionsKt.toPrivate(String.valueOf(device)));
                return null;
            }
            Model.Log.i(TAG, ExtensionsKt.toPublic("didRemoveDevice() device:"), ExtensionsKt.toPrivate(String.valueOf(device)));

            devices.remove(device.getSerialNumber());

            // The handle comes from the argument, so it is returned even when no entry had this
            // serial.
            Integer result = device.getHandle();

            this.notifyAll();

            return result;
        }
    }

    public void stop() {
        synchronized (this) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("stop()"));
            // Clearing started makes a waiting deviceHandles leave its loop and skip its remaining
            // steps.
            started = false;
            devices.clear();
            this.notifyAll();
        }
    }
}
