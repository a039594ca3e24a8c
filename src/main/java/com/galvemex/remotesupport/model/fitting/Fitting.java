/*
 * Coordinates one fitting session: it takes the token, room id and payload from the room, binds
 * itself to the FittingMediator to follow the connection's fitting state, and then starts the
 * FittingManager server, whose transport and loop parts report back through didChangeState.
 * RSActivePassiveObserverModel drives the lifecycle through the delegate methods starting,
 * stopping, allStarted and allStopped, and Fitting feeds it errors through model.update. Server
 * and mediator state callbacks are posted to the handler before they touch the state fields, while
 * data and device requests from the server go straight to the mediator.
 */
package com.galvemex.remotesupport.model.fitting;

import static com.galvemex.remotesupport.common.logging.Model.Log;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.getPlaceholder;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPrivate;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.manager.fitting.FittingManager;
import com.galvemex.remotesupport.manager.fitting.FittingServerListener;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.room.Room;
import com.galvemex.remotesupport.model.room.RoomObserver;

import java.util.HashMap;
import java.util.List;

/**
 * A class using an 'RSActivePassiveObserverModel' which manages the observer of a FittingManager and is
 * responsible to start and stop the manager by observing the room, the connection and the peer.
 */
public class Fitting implements FittingServerListener, RoomObserver, FittingObserver, RSActivePassiveObserverModel.Delegate<FittingObserver> {

    private static final String TAG = Fitting.class.getSimpleName();
    /**
     * Stopping delay in milliseconds, returned to the model by getStoppingDelayMs.
     */
    private static final int DELAY = 200;

    private final FittingManager fittingManager;
    private final FittingMediator mediator;
    private final Room room;

    private final Handler handler;
    private final RSActivePassiveObserverModel<FittingObserver> model;

    /**
     * Connection fitting state set through initializeFittingState and didChangeFittingState;
     * allStarted needs it STARTED, allStopped ignores it.
     */
    private GeneralState connectionGeneralState;
    /**
     * Last transport state reported by the server; only STOPPED, STARTING, STOPPING or STARTED is
     * ever stored.
     */
    private GeneralState transportState;
    /**
     * didStartTransport and didStopTransport record that startServer or stopServer was already
     * issued in this cycle; both return to false only when the transport reports STOPPED, which
     * keeps the same server call from being issued twice.
     */
    private boolean didStartTransport;
    private boolean didStopTransport;
    /**
     * Loop counterpart of transportState; a single startServer or stopServer call sets the
     * transport and loop flags together.
     */
    private GeneralState loopState;
    private boolean didStartLoop;
    private boolean didStopLoop;

    /**
     * Room data stored by initializeRoomState while the room is STARTED and passed to startServer;
     * starting clears all three before each room bind.
     */
    private String authenticationToken;
    private String roomId;
    private Object payload; // Optional
    /**
     * True while bound to the mediator; fitting-state callbacks arriving while it is false are
     * dropped.
     */
    private boolean didBindConnectionFitting;

    /**
     * Creates a 'Fitting' object
     *
     * @param fittingManager FittingManager
     * @param mediator       the responsible FittingMediator
     * @param room           room
     */
    public Fitting(FittingManager fittingManager, FittingMediator mediator, Room room) {

        this.fittingManager = fittingManager;
        // The server's status changes, data and device requests all reach this object through this
        // registration.
        fittingManager.addServerListener(this);

        this.mediator = mediator;
        this.room = room;

        this.handler = new Handler(Looper.getMainLooper());
        this.model = new RSActivePassiveObserverModel<>(TAG, handler);
        this.model.setDelegate(this);

        connectionGeneralState = GeneralState.STOPPED;
        transportState = GeneralState.STOPPED;
        loopState = GeneralState.STOPPED;
    }

    /**
     * Takes the handler and model from the caller instead of creating them, and otherwise sets up
     * the same listener, delegate and initial states.
     */
    @VisibleForTesting
    protected Fitting(FittingManager fittingManager, FittingMediator mediator,
                      Room room, Handler handler, RSActivePassiveObserverModel<FittingObserver> model) {

        this.fittingManager = fittingManager;
        fittingManager.addServerListener(this);

        this.mediator = mediator;
        this.room = room;

        this.handler = handler;
        this.model = model;
        this.model.setDelegate(this);

        connectionGeneralState = GeneralState.STOPPED;
        transportState = GeneralState.STOPPED;
        loopState = GeneralState.STOPPED;
    }

    // Active

    public boolean bindObserver(FittingObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(FittingObserver observer) {
        return model.unbind(observer);
    }

    // Passive

    public boolean registerObserver(FittingObserver observer) {
        return model.register(observer);
    }

    public boolean unregisterObserver(FittingObserver observer) {
        return model.unregister(observer);
    }

    // FittingServerListener

    @Override
    public void didChangeState(FittingStatus fittingStatus) {
        // Posted to the handler, so the state fields change on the handler's thread rather than on
        // the server's calling thread.
        handler.post(() -> {
            Log.i(TAG, toPublic("didChangeState() entity: " + fittingStatus.getFittingEntity() + ", " +
                    "state: " + fittingStatus.getFittingEntityState() + ", error: " + fittingStatus.getError()));

            RemoteSupportError error = null;

            switch (fittingStatus.getFittingEntity()) {
                case SERVER_TRANSPORT:
                    switch (fittingStatus.getFittingEntityState()) {
                        case STARTED:
                            break;
                        case STARTING:
                            break;
                        case STOPPING:
                            break;
                        case STOPPED:
                            // Clearing both flags lets a later starting call issue startServer
                            // again, provided the loop flags are clear too, since starting checks
                            // all four.
                            didStartTransport = false;
                            didStopTransport = false;
                            break;
                        // Any state outside the four known ones is sent to the model as an error
                        // and returns early, so transportState keeps its previous value.
                        default:
                            error = new RemoteSupportError("entity: " + fittingStatus.getFittingEntity() +
                                    ", state: " + fittingStatus.getFittingEntityState() +
                                    ", error: " + fittingStatus.getError());
                            model.update(error, false);
                            return;
                    }
                    // For known states the server's own error, which may be null, is what reaches
                    // the model.
                    transportState = fittingStatus.getFittingEntityState();
                    error = fittingStatus.getError();
                    break;
                case SERVER_LOOP:
                    switch (fittingStatus.getFittingEntityState()) {
                        case STARTED:
                            break;
                        case STARTING:
                            break;
                        case STOPPING:
                            break;
                        case STOPPED:
                            // For example, after a stop, if only the loop has reported STOPPED,
                            // didStopTransport is still true and starting will not call
                            // startServer yet.
                            didStartLoop = false;
                            didStopLoop = false;
                            break;
                        default:
                            error = new RemoteSupportError("entity: " + fittingStatus.getFittingEntity() +
                                    ", state: " + fittingStatus.getFittingEntityState() +
                                    ", error: " + fittingStatus.getError());
                            model.update(error, false);
                            return;
                    }
                    loopState = fittingStatus.getFittingEntityState();
                    error = fittingStatus.getError();
                    break;
                // An unknown entity only produces an error; no tracked state or flag changes.
                default:
                    error = new RemoteSupportError("entity: " + fittingStatus.getFittingEntity() +
                            ", state: " + fittingStatus.getFittingEntityState() +
                            ", error: " + fittingStatus.getError());
                    break;
            }
            model.update(error, false);
        });
    }

    @Override
    public void didReceiveData(int deviceHandle, byte[] respData) {
        // Forwarded at once on the caller's thread, without going through the handler; rebootHd
        // and deviceHandles are likewise answered directly by the mediator.
        mediator.didReceiveFittingData(deviceHandle, respData);
    }

    @Override
    public void rebootHd(final int deviceHandle) {

        Log.i(TAG, toPublic("rebootHd() deviceHandle: " + deviceHandle));
        mediator.rebootHd(deviceHandle);
    }

    @Override
    public List<Integer> deviceHandles() {

        Log.i(TAG, toPublic("deviceHandles()"));
        return mediator.deviceHandles();
    }

    // FittingObserver

    @Override
    public boolean initializeFittingState(GeneralState generalState) {
        // Records any of the four known states as the connection state; any other value returns
        // false and leaves the state unchanged.
        switch (generalState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
            case STARTED:
                Log.i(TAG, toPublic("initializeFittingState() generalState: " + generalState));
                connectionGeneralState = generalState;
                return true;
            default:
                Log.w(TAG, toPublic("initializeFittingState() generalState: " + generalState));
                return false;
        }
    }

    @Override
    public void didChangeFittingState(GeneralState generalState, RemoteSupportError error) {
        handler.post(() -> {
            RemoteSupportError updateError = error;
            // Until starting has bound this object to the mediator, incoming states are logged and
            // dropped with no model update.
            if (!didBindConnectionFitting) {
                Log.e(TAG, toPublic("didChangeFittingState() didBindConnectionFitting: false, " +
                        "generalState: " + generalState +
                        ", error: " + updateError));
                return;
            }

            Log.i(TAG, toPublic("didChangeFittingState() generalState: " + generalState +
                    ", error: " + updateError));
            switch (generalState) {
                case STOPPED:
                case STARTING:
                case STOPPING:
                case STARTED:
                    connectionGeneralState = generalState;
                    break;
                // An unknown state keeps the old connection state and folds the incoming error's
                // text into a new error.
                default:
                    updateError = new RemoteSupportError("generalState: " + generalState +
                            ", error: " + updateError);
                    break;
            }
            model.update(updateError, false);
        });
    }

    // RoomObserver

    @Override
    public void didChange(GeneralState generalState) {
        // Not needed
    }

    @Override
    public void didChangeRoomState(GeneralState generalState, String authenticationToken, String roomId,
                                   Object payload, HashMap<String, String> info, RemoteSupportError error) {
        // Not needed, handled by initializeRoomState()
    }

    @Override
    public boolean initializeRoomState(GeneralState generalState, String authenticationToken,
                                       String roomId, Object payload, HashMap<String, String> info) {
        // Returns false in every case; only STARTED stores the token, room id and payload that
        // starting checks after room.bindObserver.
        switch (generalState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                Log.w(TAG, toPublic("initializeRoomState() roomId: " + roomId),
                        toPublic("generalState: " + generalState + ", authenticationToken:"), toPrivate(authenticationToken),
                        toPublic("payload:"), toPrivate(String.valueOf(payload)));
                return false;
            case STARTED:
                Log.i(TAG, toPublic("initializeRoomState() roomId: " + roomId),
                        toPublic("generalState: " + generalState + ", authenticationToken:"), toPrivate(authenticationToken),
                        toPublic("payload:"), toPrivate(String.valueOf(payload)));
                this.authenticationToken = authenticationToken;
                this.roomId = roomId;
                this.payload = payload;
                return false;
            default:
                Log.w(TAG, toPublic("initializeRoomState() roomId: " + roomId),
                        toPublic("generalState: ??, authenticationToken:"), toPrivate(authenticationToken),
                        toPublic("payload:"), toPrivate(String.valueOf(payload)));
                return false;
        }
    }

    // ActivePassiveObserverModel <-> Delegate

    @Override
    public boolean allStarted() {
        // The mediator must be bound and all three parts STARTED; for example, with transport and
        // loop STARTED but the connection still STARTING, the result is false.
        return didBindConnectionFitting &&
                connectionGeneralState == GeneralState.STARTED &&
                transportState == GeneralState.STARTED &&
                loopState == GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // Needs the mediator unbound and both server parts STOPPED; a connection state still
        // STARTED does not block it.
        return !didBindConnectionFitting &&
                transportState == GeneralState.STOPPED &&
                loopState == GeneralState.STOPPED;
    }

    @Override
    public RemoteSupportError starting() {

        // With the mediator bound and the connection STARTED, the server is started only when no
        // start or stop from an earlier cycle is still pending on either part.
        if (didBindConnectionFitting && connectionGeneralState == GeneralState.STARTED) {
            if (!didStartTransport && !didStopTransport && !didStartLoop && !didStopLoop) {
                fittingManager.startServer(null, authenticationToken, payload, roomId);
                didStartTransport = true;
                didStartLoop = true;
            }
        } else if (!didBindConnectionFitting) {
            // Cleared first, so the null check below passes only if the room bind supplies fresh
            // values.
            authenticationToken = null;
            roomId = null;
            payload = null;
            // Binding to the room fills in the room data through initializeRoomState()
            room.bindObserver(this);
            // All three values, payload included, must be non-null; otherwise the error shows each
            // one through getPlaceholder and the mediator is never bound.
            if (payload == null || authenticationToken == null || roomId == null) {
                return new RemoteSupportError("roomId: " + getPlaceholder(roomId) +
                        ", authenticationToken: " + getPlaceholder(authenticationToken) +
                        ", payload: " + getPlaceholder(payload));
            }
            didBindConnectionFitting = mediator.bindObserver(this);
            // After a successful bind, the recursive call takes the first branch, starting the
            // server only if the connection is already STARTED and returning null either way.
            return didBindConnectionFitting ? starting() : new RemoteSupportError("didBindConnectionFitting: false");
        }
        // Also reached when bound while the connection is not yet STARTED: no server call is made
        // and no error is returned.
        return null;
    }

    @Override
    public void stopping() {
        // Because && binds tighter than ||, stopServer runs when either part is not STOPPED, was
        // started and is not yet stopped; the one call sets both stop flags.
        if (transportState != GeneralState.STOPPED && didStartTransport && !didStopTransport ||
                loopState != GeneralState.STOPPED && didStartLoop && !didStopLoop) {
            fittingManager.stopServer();
            didStopTransport = true;
            didStopLoop = true;
        }
        if (didBindConnectionFitting) {
            didBindConnectionFitting = mediator.unbindObserver(this);
        }
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    // Delegate

    @Override
    public boolean initialize(FittingObserver observer, GeneralState modelGeneralState) {

        GeneralState fittingGeneralState;
        // Passes the model's state on unchanged; an unknown value is logged and returns false
        // without asking the observer.
        switch (modelGeneralState) {
            case STOPPED:
                fittingGeneralState = GeneralState.STOPPED;
                break;
            case STARTING:
                fittingGeneralState = GeneralState.STARTING;
                break;
            case STOPPING:
                fittingGeneralState = GeneralState.STOPPING;
                break;
            case STARTED:
                fittingGeneralState = GeneralState.STARTED;
                break;
            default:
                Log.w(TAG, toPublic("initialize() modelGeneralState: " + modelGeneralState));
                return false;
        }
        return observer.initializeFittingState(fittingGeneralState);
    }

    @Override
    public void notify(FittingObserver observer, GeneralState modelGeneralState, RemoteSupportError error) {

        GeneralState fittingGeneralState;
        // Same mapping as initialize; an unknown value is logged and the observer is not called.
        switch (modelGeneralState) {
            case STOPPED:
                fittingGeneralState = GeneralState.STOPPED;
                break;
            case STARTING:
                fittingGeneralState = GeneralState.STARTING;
                break;
            case STOPPING:
                fittingGeneralState = GeneralState.STOPPING;
                break;
            case STARTED:
                fittingGeneralState = GeneralState.STARTED;
                break;
            default:
                Log.w(TAG, toPublic("notify() modelGeneralState: " + modelGeneralState));
                return;
        }
        observer.didChangeFittingState(fittingGeneralState, error);
    }

    @VisibleForTesting
    @Override
    public boolean isInVerificationState() {
        return false;
    }
}
