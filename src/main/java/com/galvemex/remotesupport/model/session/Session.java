/*
 * Relays the fitting's state to SessionObserver instances and reports device disconnects from the
 * mediator, except for one disconnect per serial number announced through didReboot. The
 * constructor wires both sources: the state comes in through the FittingObserver methods and
 * disconnects through didDisconnect. The reboot marks are guarded by the instance lock, while the
 * observer list is not.
 */
package com.galvemex.remotesupport.model.session;

import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.device.Device;
import com.galvemex.remotesupport.model.fitting.Fitting;
import com.galvemex.remotesupport.model.fitting.FittingMediator;
import com.galvemex.remotesupport.model.fitting.FittingObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The fitting session as its observers see it: the fitting's state, and the devices lost during it;
 * a device the fitting software rebooted is expected to go away once and is not told.
 */
public class Session implements FittingObserver {
    private final List<SessionObserver> observers = new ArrayList<>();
    /**
     * Serial numbers whose next disconnect is expected; because this is a HashSet, announcing the
     * same device twice before it drops still silences only one disconnect.
     */
    private final Set<String> rebooting = new HashSet<>();
    /**
     * Handed to each observer as it registers; it stays STOPPED until the fitting reports a state.
     */
    private GeneralState state = GeneralState.STOPPED;

    public Session(FittingMediator mediator, Fitting fitting) {
        fitting.registerObserver(this);
        mediator.setDeviceDisconnectedListener(this::didDisconnect);
    }

    public boolean register(SessionObserver observer) {
        // A repeat registration succeeds without calling initializeSession again.
        if (observers.contains(observer)) {
            return true;
        }
        if (!observer.initializeSession(state)) {
            return false;
        }
        observers.add(observer);
        return true;
    }

    public boolean unregister(SessionObserver observer) {
        return observers.remove(observer);
    }

    public synchronized void didReboot(String serialNumber) {
        rebooting.add(serialNumber);
    }

    private void didDisconnect(Device device) {
        final boolean rebooted;
        synchronized (this) {
            // Calling remove consumes the mark: after didReboot("A"), the first disconnect of A is
            // silent and a second one is reported.
            rebooted = rebooting.remove(device.getSerialNumber());
        }
        if (!rebooted) {
            // Iterates over a copy so that an observer may unregister itself inside the callback.
            for (SessionObserver observer : new ArrayList<>(observers)) {
                observer.didDisconnectDevice();
            }
        }
    }

    @Override
    public boolean initializeFittingState(GeneralState generalState) {
        state = generalState;
        return true;
    }

    @Override
    public void didChangeFittingState(GeneralState generalState, RemoteSupportError error) {
        state = generalState;
        for (SessionObserver observer : new ArrayList<>(observers)) {
            observer.didChangeSession(generalState, error == null ? null : error.getErrorMsg());
        }
    }
}
