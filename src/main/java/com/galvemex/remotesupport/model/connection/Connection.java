/*
 * Keeps one DeviceControl per paired device, keyed by serial number, and uses the
 * ConnectionManager to connect or disconnect devices as callers and pairing events request. Public
 * calls and notifications only change flags on the controls. The real work happens in update(),
 * which runs on the main-looper handler, so table changes and observer callbacks all run on the
 * main thread. Status reports from the manager update each control's state and are passed on to
 * both observer lists, and incoming data goes to the FittingMediator. The controls table is set
 * only by initializePairing, so every other method that reads it needs that call to have happened
 * first.
 */
package com.galvemex.remotesupport.model.connection;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.ConnectionStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.manager.connection.ConnectionManager;
import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener;
import com.galvemex.remotesupport.model.device.Device;
import com.galvemex.remotesupport.model.device.DeviceControl;
import com.galvemex.remotesupport.model.fitting.FittingMediator;
import com.galvemex.remotesupport.model.pairing.Pairing;
import com.galvemex.remotesupport.model.pairing.PairingObserver;
import com.galvemex.remotesupport.model.scan.ScannedDevice;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPrivate;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

public class Connection implements ConnectionManagerListener, PairingObserver {
    private static final String TAG = Connection.class.getSimpleName();
    /**
     * Delay in milliseconds that updateUnbind waits before disconnecting, which gives a new
     * bindObserver call time to cancel it.
     */
    private static final int DELAY = 200;


    /**
     * Work is posted to the main looper here, so control state and both observer lists are changed
     * from one thread even when the manager or pairing notifies from another.
     */
    private final Handler handler;

    // Device controls keyed by device serial number
    private Hashtable<String, DeviceControl> controls;

    private final ConnectionManager manager;
    /**
     * Result of pairing.bindObserver; when false, add and remove notifications for paired devices
     * are logged and ignored.
     */
    private final boolean didBindPairing;
    /**
     * Bound observers keep connections wanted; once the last one unbinds, updateUnbind schedules a
     * disconnect of all devices.
     */
    private final List<ConnectionObserver> observers;
    /**
     * Registered observers receive the same device callbacks but have no effect on when
     * updateUnbind disconnects.
     */
    private final List<ConnectionObserver> registeredObservers;
    /**
     * Bumped on each successful bind; updateUnbind compares a saved copy with it to detect a
     * rebind during its delay.
     */
    private long bindContext = 0;
    /**
     * Receives incoming connection data; must be set through setMediator before any data arrives,
     * because didReceiveConnectionData calls it without a null check.
     */
    private FittingMediator mediator;
    // Counter used to assign device handles;
    // incremented for every created control and for every connection of a control
    private int deviceHandle;

    /**
     * Last value passed to connect, connectAll or disconnectAll; update reads it to choose between
     * disconnect and rebootHd.
     */
    private boolean fromFittingSoftware;

    /**
     * The manager listener is added before the pairing bind, so connection notifications can
     * arrive while controls is still unassigned.
     */
    public Connection(final ConnectionManager manager, final Pairing pairing) {
        this.manager = manager;
        manager.addListener(this);   // Listens to notifications of didReceiveConnectionData, didChangeConnectionStatus

        didBindPairing = pairing.bindObserver(this);   // Listens to notifications of didAddPairedDevice, didRemovePairedDevice, etc

        observers = new ArrayList<>();

        registeredObservers = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public void setMediator(final FittingMediator mediator) {
        this.mediator = mediator;
        // Register a FittingMediator listener
    }

    /**
     * An observer that is already bound returns true without being initialized again. Otherwise it
     * gets a fresh list of the current devices, and it is added only if initializeDevices accepts
     * them. Bumping bindContext then cancels any disconnect that updateUnbind has scheduled.
     */
    public boolean bindObserver(final ConnectionObserver observer) {
        if (observers.contains(observer)) {
            Model.Log.d(TAG, toPublic("bindObserver() contains: true, observer: " + observer));

            return true;
        }
        Model.Log.i(TAG, toPublic("bindObserver() observer: " + observer));

        final List<Device> devices = new ArrayList<>();   // List of user devices

        // get a Device from the control and add it to the list
        for (final DeviceControl control : controls.values()) {
            devices.add(control.getDevice());
        }

        // initialize the observer with the list of user devices
        if (observer.initializeDevices(devices)) {
            bindContext++;
            observers.add(observer);
            return true;
        }

        Model.Log.w(TAG, toPublic("bindObserver() initialize: false"));

        return false;
    }

    /**
     * Works like bindObserver, but leaves bindContext alone, so registering never cancels a
     * scheduled disconnect-all.
     */
    public boolean registerObserver(final ConnectionObserver observer) {
        Model.Log.i(TAG, toPublic("registerObserver() observer=" + observer));

        if (registeredObservers.contains(observer)) {
            Model.Log.d(TAG, toPublic("registerObserver() contains: true, observer: " + observer));

            return true;
        }
        final List<Device> devices = new ArrayList<>();   // List of user devices

        // get a Device from the control and add it to the list
        for (final DeviceControl control : controls.values()) {
            devices.add(control.getDevice());
        }

        // initialize the observer with the list of user devices
        if (observer.initializeDevices(devices)) {
            registeredObservers.add(observer);
            return true;
        }

        Model.Log.w(TAG, toPublic("registerObserver() initialize: false"));

        return false;
    }

    /**
     * Only marks the control as wanted and records the caller flag, and only when the serial is
     * known; the connection itself is opened later by update().
     */
    public void connect(final Device device, final boolean fromFittingSoftware) {
        final DeviceControl control = controls.get(device.getSerialNumber());
        // getting the DeviceControl object specific to the Device object (given by the parameter)

        if (null != control) {
            Model.Log.i(TAG, toPublic("connect() device:"), toPrivate(String.valueOf(device)));
            this.fromFittingSoftware = fromFittingSoftware;
            control.setShouldBeConnected(true);
            handler.post(this::update);
        } else {
            Model.Log.e(TAG, toPublic("connect() control: null, device:"), toPrivate(String.valueOf(device)));
        }
    }

    public void connectAll(final boolean fromFittingSoftware) {
        Model.Log.i(TAG, toPublic("connectAll() fromFittingSoftware: " + fromFittingSoftware));

        this.fromFittingSoftware = fromFittingSoftware;

        for (final DeviceControl control : controls.values()) {
            control.setShouldBeConnected(true);
        }

        handler.post(this::update);

    }

    /**
     * Looks up the handle among the devices' current handles and passes the same handle to the
     * manager unchanged; an unknown handle only logs the data length.
     */
    public void sendData(final int deviceHandle, final byte[] data) {
        final DeviceControl control = getControl(deviceHandle);

        if (null != control) {
            manager.send(deviceHandle, data);
        } else {
            Model.Log.w(TAG, toPublic("sendData() control: null, deviceHandle: " + deviceHandle + ", length: " + data.length));
        }
    }

    public void rebootHd(final int deviceHandle) {
        final DeviceControl control = getControl(deviceHandle);

        if (null != control) {
            Model.Log.i(TAG, toPublic("rebootHd() deviceHandle: " + deviceHandle));

            manager.rebootHd(deviceHandle);
        } else {
            Model.Log.w(TAG, toPublic("rebootHd() control: null, deviceHandle: " + deviceHandle));
        }
    }

    /**
     * Leaves fromFittingSoftware as it is, so the update that follows uses the flag from the last
     * connect or disconnectAll call to choose disconnect or rebootHd.
     */
    public void disconnect(final Device device) {
        final DeviceControl control = controls.get(device.getSerialNumber());

        if (null != control) {
            Model.Log.i(TAG, toPublic("disconnect() device:"), toPrivate(String.valueOf(device)));

            control.setShouldBeConnected(false);
            // marks the control as not to be connected

            handler.post(this::update);
        } else {
            Model.Log.w(TAG, toPublic("disconnect() control: null, device:"), toPrivate(String.valueOf(device)));
        }
    }

    /**
     * Clears the wanted flag on every control and lets one posted update handle them all.
     */
    public void disconnectAll(final Boolean fromFittingSoftware) {
        Model.Log.i(TAG, toPublic("disconnectAll()"));
        this.fromFittingSoftware = fromFittingSoftware;

        for (final DeviceControl control : controls.values()) {
            control.setShouldBeConnected(false);
        }

        handler.post(this::update);
    }

    /**
     * Removing a bound observer calls updateUnbind, which only schedules a disconnect if no bound
     * observers remain.
     */
    public boolean unbindObserver(final ConnectionObserver observer) {
        if (observers.contains(observer)) {
            Model.Log.i(TAG, toPublic("unbindObserver()"));
            observers.remove(observer);
            updateUnbind();
        } else {
            Model.Log.w(TAG, toPublic("unbindObserver() contains: false, observer=" + observer));
        }

        return false;
    }

    public boolean unregisterObserver(final ConnectionObserver observer) {
        if (registeredObservers.contains(observer)) {
            Model.Log.i(TAG, toPublic("unregisterObserver()"));
            registeredObservers.remove(observer);
        } else {
            Model.Log.w(TAG, toPublic("unregisterObserver() contains: false observer: " + observer));
        }

        return false;
    }

    @Override
    public void didChangeConnectionStatus(final ConnectionStatus status) {
        handler.post(() -> {
            final DeviceControl control = getControl(status.getDeviceHandle());

            if (null != control) {
                // Saved before the switch so the check below can tell whether the state really
                // changed.
                final Device.State deviceState = control.getDeviceState();
                switch (status.getState()) {
                    case DISCONNECTED:
                        control.setDeviceState(Device.State.DISCONNECTED);
                    break;

                    case CONNECTING:
                        control.setDeviceState(Device.State.CONNECTING);
                    break;

                    case CONNECTED:
                        control.setDeviceState(Device.State.CONNECTED);
                    break;

                    case DISCONNECTING:
                        control.setDeviceState(Device.State.DISCONNECTING);
                    break;

                    default:
                        // should not be here!
                        Model.Log.e(TAG, toPublic("didChangeConnectionStatus() status: " + status));

                    return;
                }

                Model.Log.i(TAG, toPublic("didChangeConnectionStatus() status: " + status));

                // Observers are told only about an error or a real state change; for example, a
                // second CONNECTED with no error sends no callback, but update() still runs.
                if (null != status.getError() || deviceState != control.getDeviceState()) {
                    for (final ConnectionObserver observer : observers) {
                        observer.didChangeDevice(control.getDevice(), null);
                    }
                    for (final ConnectionObserver observer : registeredObservers) {
                        observer.didChangeDevice(control.getDevice(), null);
                    }
                }

                // After an error the control is no longer marked as wanted, so the update below
                // does not treat the failed device as one to connect.
                if (null != status.getError()) {
                    control.setShouldBeConnected(false);
                }

                update();
            } else {
                Model.Log.w(TAG, toPublic("didChangeConnectionStatus() control: null, status=" + status));
            }
        });
    }


    @Override
    public void didReceiveConnectionData(final int deviceHandle, final byte[] data) {
        handler.post(() ->
        {
            final DeviceControl control = getControl(deviceHandle);

            if (null != control) {
                mediator.didReceiveConnectionData(deviceHandle, data);
            } else {
                Model.Log.w(TAG, toPublic("didReceiveConnectionData() control: null, deviceHandle: " +
                        deviceHandle + ", length: " + data.length));
            }
        });
    }

    @Override
    public boolean initializePairing(final List<Device> devices) {
        Model.Log.i(TAG, toPublic("initializePairing() devices:"), toPrivate(String.valueOf(devices)));

        final Hashtable<String, DeviceControl> tmp = new Hashtable<>();
        for (final Device device : devices) {
            final String key = device.getSerialNumber();

            deviceHandle++;

            tmp.put(key, new DeviceControl(manager, device.clone(), deviceHandle));
        }
        // The map is filled first and assigned in one step, so the field never holds a half-built
        // table.
        controls = tmp;  // replaces the table with the newly created DeviceControls

        // always succeeds
        return true;
    }

    @Override
    public void didAddPairedDevice(final Device device, final String deviceIcon) {
        handler.post(() -> {
            if (!didBindPairing) {
                Model.Log.w(TAG, toPublic("didAddPairedDevice() didBindPairing: false, device:"), toPrivate(String.valueOf(device)));
                return;
            }

            Model.Log.i(TAG, toPublic("didAddPairedDevice() device:"), toPrivate(String.valueOf(device)));

            final String key = device.getSerialNumber();

            final DeviceControl old = controls.get(key);

            if (null != old && Device.State.DISCONNECTED != old.getDeviceState()) {
                old.disconnect();
            }

            deviceHandle++;
            final DeviceControl control = new DeviceControl(manager, device.clone(), deviceHandle);

            controls.put(key, control);

            if (null != old) {
                Model.Log.w(TAG, toPublic("didAddPairedDevice() old:"), toPrivate(String.valueOf(old)),
                        toPublic("device:"), toPrivate(String.valueOf(device)));
            } else {
                for (final ConnectionObserver observer : observers) {
                    observer.didAddDevice(control.getDevice());
                }

                for (final ConnectionObserver observer : registeredObservers) {
                    observer.didAddDevice(control.getDevice());
                }
            }
        });
    }

    @Override
    public void didRemovePairedDevice(final Device device) {
        handler.post(() -> {
            if (!didBindPairing) {
                Model.Log.w(TAG, toPublic("didRemovePairedDevice() didBindPairing: false, device:"), toPrivate(String.valueOf(device)));
                return;
            }

            Model.Log.i(TAG, toPublic("didRemovePairedDevice() device:"), toPrivate(device.toString()));

            final String key = device.getSerialNumber();

            final DeviceControl control = controls.get(key);

            if (null != control) {
                control.setShouldBeRemoved(true);

                update();
            } else {
                Model.Log.w(TAG, toPublic("didRemovePairedDevice() control: null, device:"), toPrivate(device.toString()));
            }
        });
    }

    @Override
    public void didFailPairScannedDevice(ScannedDevice scannedDevice, RemoteSupportError error) {
        // nothing to do
    }

    /**
     * Saves bindContext and checks it again after DELAY. For example, if it is 5 when saved and a
     * bind within 200 ms raises it to 6, nothing is disconnected. If it is unchanged,
     * disconnectAll(false) runs, so any control that needs disconnecting goes through the rebootHd
     * branch in update.
     */
    private void updateUnbind() {
        if (!observers.isEmpty()) {
            return;
        }
        final long bindContext = this.bindContext;

        // disconnect everything unless an observer was bound again in the meantime
        handler.postDelayed(() -> {
            if (bindContext == this.bindContext) {
                disconnectAll(false);
            }
        }, DELAY);
    }

    // Update based on changes obtained via notifications
    private void update() {
        // remove controls for the user devices
        // Removes a DeviceControl object for every user device from the table to be removed
        for (final DeviceControl control : new ArrayList<>(controls.values())) {
            // The loop runs over a copy of the values, so removing entries from controls here does
            // not disturb the iteration.
            if (control.needRemove()) {
                final Device device = control.getDevice();
                controls.remove(device.getSerialNumber());
                for (final ConnectionObserver observer : observers) {
                    observer.didRemoveDevice(control.getDevice());
                }
                // update the observers for the user devices
                for (final ConnectionObserver observer : registeredObservers) {
                    observer.didRemoveDevice(control.getDevice());
                }
            }
        }

        // For each user device control check if needConnect creates a connection, else if needDisconnect disconnects the device
        for (final DeviceControl control : controls.values()) {
            // Each connect gets the next counter value, e.g. with the counter at 3 the control is
            // passed 4, so a reconnect never reuses an earlier number.
            if (control.needConnect()) {
                control.connect(++deviceHandle);
            } else if (control.needDisconnect()) {
                // The last caller flag decides the branch: true disconnects through the control,
                // false reboots the device instead.
                if (fromFittingSoftware) {
                    control.disconnect();
                } else {
                    control.rebootHd();
                }
            }
        }
    }

    /**
     * Does a linear scan that matches against each device's current handle and returns null if
     * none matches; if two devices shared a handle, Hashtable iteration order would decide which
     * one is returned.
     */
    private DeviceControl getControl(final int handle) {
        for (final DeviceControl control : controls.values()) {
            if (control.getDevice().getHandle() == handle) {
                return control;
            }
        }
        return null;
    }
}
