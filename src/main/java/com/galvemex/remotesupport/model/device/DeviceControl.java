/*
 * Reconciles the wanted connection state of one device with its reported Device.State. Callers
 * record intent through setShouldBeConnected and setShouldBeRemoved, feed link updates through
 * setDeviceState, then poll needConnect, needDisconnect and needRemove, and act with connect,
 * disconnect or rebootHd, which call ConnectionManager. The didConnect and didDisconnect flags let
 * each action fire at most once per cycle, and a DISCONNECTED update clears them.
 */
package com.galvemex.remotesupport.model.device;

import com.galvemex.remotesupport.manager.connection.ConnectionManager;

public class DeviceControl {

    private static final String TAG = "DeviceControl";

    /**
     * SHOULD_BE_ANY means no pending action. SHOULD_BE_REMOVED stays until
     * setShouldBeRemoved(false) and blocks setShouldBeConnected meanwhile.
     */
    enum State {SHOULD_BE_ANY, SHOULD_BE_REMOVED, SHOULD_BE_DISCONNECTED, SHOULD_BE_CONNECTED}

    private final Device device;
    private final ConnectionManager manager;
    private boolean didConnect;
    private boolean didDisconnect;
    private State state;

    public DeviceControl(ConnectionManager connectionManager, Device device, int deviceHandle) {
        this.manager = connectionManager;
        // Works on its own copy, so handle and state updates made here never change the caller's
        // Device.
        this.device = device.clone();
        this.device.setHandle(deviceHandle);
        this.state = State.SHOULD_BE_ANY;
    }

    public Device getDevice() {
        return device;
    }

    public Device.State getDeviceState() {
        return device.getState();
    }

    public void setDeviceState(Device.State value) {
        switch (value) {
            case DISCONNECTED:
                didDisconnect = false;
                didConnect = false;
                break;

            default:
        }
        device.setState(value);
    }

    public void setShouldBeConnected(boolean value) {
        // A connect request sets a goal only while the link is down or going down. If the link is
        // already up or coming up, the request just cancels a pending disconnect.
        if (state != State.SHOULD_BE_REMOVED && value) {
            switch (getDeviceState()) {
                case DISCONNECTED:
                case DISCONNECTING:
                    state = State.SHOULD_BE_CONNECTED;
                    break;
                default:
                    if (state == State.SHOULD_BE_DISCONNECTED) {
                        state = State.SHOULD_BE_ANY;
                    }
            }
        } else if (state != State.SHOULD_BE_REMOVED){
            switch (getDeviceState()) {
                case CONNECTED:
                case CONNECTING:
                    state = State.SHOULD_BE_DISCONNECTED;
                    break;
                default:
                    if (state == State.SHOULD_BE_CONNECTED) {
                        state = State.SHOULD_BE_ANY;
                    }
            }
        }
    }

    public void setShouldBeRemoved(boolean value) {
        if (value) {
            state = State.SHOULD_BE_REMOVED;
        } else {
            if (state == State.SHOULD_BE_REMOVED) {
                state = State.SHOULD_BE_ANY;
            }
        }
    }

    public boolean needRemove() {
        return state == State.SHOULD_BE_REMOVED && device.getState() == Device.State.DISCONNECTED;
    }

    public boolean needConnect() {
        return state == State.SHOULD_BE_CONNECTED && device.getState() != Device.State.CONNECTED && !didConnect;
    }

    public void connect(int deviceHandle) {
        device.setHandle(deviceHandle);
        didConnect = true;
        if (state == State.SHOULD_BE_CONNECTED) {
            state = State.SHOULD_BE_ANY;
        }
        manager.connect(deviceHandle, device.getSerializedPairedDeviceHandle());
    }

    public boolean needDisconnect() {
        // Only a link this control opened (didConnect) is closed, and only once. A removal request
        // also forces this disconnect before needRemove can become true.
        return (state == State.SHOULD_BE_DISCONNECTED || state == State.SHOULD_BE_REMOVED) && device.getState() != Device.State.DISCONNECTED && didConnect && !didDisconnect;
    }

    public void disconnect() {
        didDisconnect = true;
        if (state == State.SHOULD_BE_DISCONNECTED) {
            state = State.SHOULD_BE_ANY;
        }
        manager.disconnect(device.getHandle());
    }

    /**
     * Counts as this cycle's disconnect, so needDisconnect stays false until a DISCONNECTED update
     * resets the flags.
     */
    public void rebootHd() {
        didDisconnect = true;
        if (state == State.SHOULD_BE_DISCONNECTED) {
            state = State.SHOULD_BE_ANY;
        }
        manager.rebootHd(device.getHandle());
    }
}
