/*
 * Relays fitting data in both directions: data for a device handle from the fitting side goes to
 * the connection, and data from the connection goes to the FittingClient. The observers' model
 * starts it by binding it to the connection as an observer and stops it by unbinding. The
 * connection's device events go to FittingDevices, and each one that yields a device handle is
 * reported as a disconnection, first to the fitting client and then to the optional listener.
 */
package com.galvemex.remotesupport.model.fitting;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.connection.Connection;
import com.galvemex.remotesupport.model.connection.ConnectionObserver;
import com.galvemex.remotesupport.model.device.Device;

import java.util.List;
import java.util.function.Consumer;

/**
 * Carries the fitting data between the fitting server and the connected devices: STARTED while
 * bound to the connection, whose devices FittingDevices follows.
 */
public class FittingMediator implements ConnectionObserver, RSActivePassiveObserverModel.Delegate<FittingObserver> {
    private static final String TAG = FittingMediator.class.getSimpleName();

    private final Connection connection;
    private final FittingClient fittingClient;
    private final FittingDevices devices;
    private final RSActivePassiveObserverModel<FittingObserver> model;
    /**
     * The model's only view of this mediator's state: allStarted() and allStopped() read this flag
     * alone.
     */
    private boolean didBindConnection;
    /**
     * Optional; disconnected() skips it while it is null.
     */
    private Consumer<Device> deviceDisconnectedListener;

    public FittingMediator(Connection connection, FittingClient fittingClient) {
        this.connection = connection;
        this.fittingClient = fittingClient;
        devices = new FittingDevices(connection);
        model = new RSActivePassiveObserverModel<>(TAG, new Handler(Looper.getMainLooper()));
        model.setDelegate(this);
        // Registered with the connection at construction, before any observer binds and apart from
        // the observer binding made in starting().
        connection.setMediator(this);
    }

    /** Told of each device that went away during the session. */
    public void setDeviceDisconnectedListener(Consumer<Device> listener) {
        deviceDisconnectedListener = listener;
    }

    public boolean bindObserver(FittingObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(FittingObserver observer) {
        return model.unbind(observer);
    }

    public void didReceiveFittingData(int deviceHandle, byte[] data) {
        connection.sendData(deviceHandle, data);
    }

    public void didReceiveConnectionData(int deviceHandle, byte[] data) {
        fittingClient.sendData(deviceHandle, data);
    }

    public void rebootHd(int deviceHandle) {
        connection.rebootHd(deviceHandle);
    }

    public List<Integer> deviceHandles() {
        return devices.deviceHandles();
    }

    // ConnectionObserver

    @Override
    public boolean initializeDevices(List<Device> devices) {
        // FittingDevices decides; a false here refuses the connection binding, which starting()
        // turns into an error.
        return this.devices.initializeDevices(devices);
    }

    @Override
    public void didAddDevice(Device device) {
        devices.didAddDevice(device);
    }

    @Override
    public void didRemoveDevice(Device device) {
        // FittingDevices returns the handle to report, or null when there is nothing to report.
        disconnected(devices.didRemoveDevice(device), device);
    }

    @Override
    public void didChangeDevice(Device device, String error) {
        disconnected(devices.didChangeDevice(device, error), device);
    }

    private void disconnected(Integer deviceHandle, Device device) {
        // A null handle stops here, so neither the fitting client nor the listener is told.
        if (deviceHandle == null) {
            return;
        }
        // The fitting client learns of the handle before the listener learns of the device.
        fittingClient.didDisconnectDeviceHandle(deviceHandle);
        if (deviceDisconnectedListener != null) {
            deviceDisconnectedListener.accept(device);
        }
    }

    // Delegate

    @Override
    public boolean allStarted() {
        return didBindConnection;
    }

    @Override
    public boolean allStopped() {
        return !didBindConnection;
    }

    @Override
    public RemoteSupportError starting() {
        // Binds only once; a repeated starting() after a successful bind reuses that binding and
        // returns no error.
        if (!didBindConnection) {
            didBindConnection = connection.bindObserver(this);
        }
        return didBindConnection ? null : new RemoteSupportError("didBindConnection: false");
    }

    @Override
    public void stopping() {
        if (didBindConnection) {
            didBindConnection = connection.unbindObserver(this);
        }
        // FittingDevices is stopped on every stopping(), whether bound or not.
        devices.stop();
    }

    @Override
    public int getStoppingDelayMs() {
        return 0;
    }

    @Override
    public boolean isInVerificationState() {
        return false;
    }

    @Override
    public boolean initialize(FittingObserver observer, GeneralState generalState) {
        // The observer decides whether the binding is accepted.
        return observer.initializeFittingState(generalState);
    }

    @Override
    public void didChange(GeneralState generalState) {
        // Not needed
    }

    @Override
    public void notify(FittingObserver observer, GeneralState generalState, RemoteSupportError error) {
        observer.didChangeFittingState(generalState, error);
    }
}
