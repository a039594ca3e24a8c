/*
 * Tracks whether the app and a care professional are both in one presence room and reports this to
 * RoomObserver instances through an RSActivePassiveObserverModel, with this class as its delegate.
 * Starting binds the room to the presence as a listener and, once the presence is STARTED, asks it
 * to enter roomId. Stopping leaves the room, clears the room flags and unbinds. Presence callbacks
 * are posted to a main-looper handler, where they record the presence state, the local entry and
 * the remote peer before calling the model's update. Observers receive the peer's payload and info
 * together with the presence's token.
 */
package com.galvemex.remotesupport.model.room;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.ConnectionInfo;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus;
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus.PresenceRoomState;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.manager.presence.PresenceListener;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.presence.Presence;

import java.util.HashMap;

/**
 * The room (the rendezvous id) of the session: entered once the presence is signed in; STARTED
 * while the app is in it together with a care professional, whose payload and information the
 * observers get.
 */
public class Room implements PresenceListener, RSActivePassiveObserverModel.Delegate<RoomObserver> {
    private static final String TAG = Room.class.getSimpleName();

    private final Presence presence;
    private final Handler handler;
    private final RSActivePassiveObserverModel<RoomObserver> model;

    /**
     * True while this room is bound as a presence listener; room statuses are dropped without it,
     * and it alone decides allStopped.
     */
    private boolean didBindPresence;
    /**
     * Last state reported by the presence; it starts as STOPPED, so a start before any report
     * binds but does not enter.
     */
    private GeneralState presenceState = GeneralState.STOPPED;
    /**
     * Set when enterRoom is requested, before the presence confirms it; it keeps repeated starting
     * calls from entering twice and tells stopping whether to leave.
     */
    private boolean didEnter;
    /**
     * Confirmed local entry: set by a local ENTERED status, cleared by a local LEFT one, and
     * unchanged by any other local state.
     */
    private boolean entered;
    /** The care professional's ENTERED status while it is in the room. */
    private PresenceRoomStatus peer;
    /**
     * Null makes starting fail; statuses for any other room id are ignored.
     */
    private String roomId;

    public Room(Presence presence) {
        this.presence = presence;
        handler = new Handler(Looper.getMainLooper());
        model = new RSActivePassiveObserverModel<>(TAG, handler);
        model.setDelegate(this);
    }

    /** The room to enter on the next start. */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean bindObserver(RoomObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(RoomObserver observer) {
        return model.unbind(observer);
    }

    public boolean registerObserver(RoomObserver observer) {
        return model.register(observer);
    }

    public boolean unregisterObserver(RoomObserver observer) {
        return model.unregister(observer);
    }

    public void sendConnectionInfo(ConnectionInfo info) {
        // Info sent before the local entry is confirmed is dropped, not queued.
        if (entered) {
            presence.sendConnectionInfo(info, roomId);
        }
    }

    // PresenceListener; posted, as updating may unbind from the presence while it is telling its observers

    @Override
    public void didChangeState(GeneralStatus status) {
        handler.post(() -> {
            // Recorded so that a later starting call can enter the room once this is STARTED.
            presenceState = status.getState();
            model.update(status.getError(), false);
        });
    }

    @Override
    public void didChangeRoomState(PresenceRoomStatus status) {
        handler.post(() -> {
            // Statuses that arrive after unbinding, or that are for a room other than roomId,
            // change nothing and reach no observer.
            if (!didBindPresence || !status.getRoomId().equals(roomId)) {
                return;
            }
            final boolean isIn = status.getPresenceRoomState() == PresenceRoomState.ENTERED;
            // A remote ENTERED status becomes the peer and any other remote state clears it; for
            // example, a remote LEFT makes allStarted false even while the app stays entered.
            if (status.isRemote()) {
                peer = isIn ? status : null;
            } else if (isIn || status.getPresenceRoomState() == PresenceRoomState.LEFT) {
                entered = isIn;
            }
            model.update(status.getError(), false);
        });
    }

    // Delegate

    @Override
    public boolean allStarted() {
        // All three must hold, so an app that has entered a room with no professional in it yet is
        // not started.
        return didBindPresence && entered && peer != null;
    }

    @Override
    public boolean allStopped() {
        // Stopped as soon as the presence is unbound, whether or not the presence has confirmed
        // leaving.
        return !didBindPresence;
    }

    @Override
    public RemoteSupportError starting() {
        if (roomId == null) {
            return new RemoteSupportError("roomId: null");
        }
        if (!didBindPresence) {
            // Bound only once; a failed bind leaves the flag false, so the next starting call
            // tries again.
            didBindPresence = presence.bindObserver(this);
            if (!didBindPresence) {
                return new RemoteSupportError("didBindPresence: false");
            }
        }
        // If the presence is not STARTED yet, starting returns no error without entering, and only
        // a later starting call after a STARTED report enters.
        if (presenceState == GeneralState.STARTED && !didEnter) {
            didEnter = true;
            presence.enterRoom(roomId);
        }
        return null;
    }

    @Override
    public void stopping() {
        // Leaves only a room that was asked for; the flags are then reset either way, so the entry
        // and the peer never outlive a stop.
        if (didEnter) {
            presence.leaveRoom(roomId);
        }
        didEnter = false;
        entered = false;
        peer = null;
        if (didBindPresence) {
            didBindPresence = presence.unbindObserver(this);
        }
    }

    @Override
    public int getStoppingDelayMs() {
        // Stopping runs without delay.
        return 0;
    }

    @Override
    public boolean isInVerificationState() {
        return false;
    }

    @Override
    public boolean initialize(RoomObserver observer, GeneralState generalState) {
        // Payload and info are null while no peer is in the room.
        return observer.initializeRoomState(generalState, presence.getAuthenticationToken(), roomId, payload(), info());
    }

    @Override
    public void didChange(GeneralState generalState) {
        // Not needed
    }

    @Override
    public void notify(RoomObserver observer, GeneralState generalState, RemoteSupportError error) {
        observer.didChangeRoomState(generalState, presence.getAuthenticationToken(), roomId, payload(), info(), error);
    }

    private Object payload() {
        return peer == null ? null : peer.getPayload();
    }

    private HashMap<String, String> info() {
        return peer == null ? null : peer.getInfo();
    }
}
