/*
 * Starts the presence manager for its bound observers, with RSActivePassiveObserverModel driving
 * the Delegate methods. starting() binds to the authentication and starts the manager once a token
 * is there; the token comes either at binding or later through didChangeAuthenticationState, which
 * updates the model again. stopping() unbinds, drops the token and stops the manager once. Manager
 * and authentication callbacks are posted to the main-looper handler, and from there room changes
 * go straight to the model's observers.
 */
package com.galvemex.remotesupport.model.presence;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.ConnectionInfo;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.manager.presence.PresenceListener;
import com.galvemex.remotesupport.manager.presence.PresenceManager;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.authentication.RSAuthentication;
import com.galvemex.remotesupport.model.authentication.RSAuthenticationObserver;
import com.galvemex.remotesupport.model.authentication.RSAuthenticationState;
import com.galvemex.remotesupport.model.configuration.RSConfiguration;

/**
 * The signed-in presence on the signalling server: started with the token of the authentication
 * while observers are bound; its state and the room changes reach them as PresenceListener calls.
 */
public class Presence implements PresenceListener, RSAuthenticationObserver, RSActivePassiveObserverModel.Delegate<PresenceListener> {
    private static final String TAG = Presence.class.getSimpleName();

    private final PresenceManager manager;
    private final RSAuthentication authentication;
    private final RSConfiguration configuration;
    private final Handler handler;
    private final RSActivePassiveObserverModel<PresenceListener> model;

    /**
     * starting() binds to the authentication only while this is false.
     */
    private boolean didBindAuthentication;
    /** didStart and didStop clear when the manager reports STOPPED. */
    private boolean didStart;
    private boolean didStop;
    /**
     * The manager's last reported state; allStarted() needs STARTED.
     */
    private GeneralState managerState = GeneralState.STOPPED;
    /**
     * Token from the authentication callbacks; stopping() clears it, and allStarted() needs it to
     * be set.
     */
    private String authenticationToken;

    public Presence(PresenceManager manager, RSAuthentication authentication, RSConfiguration configuration) {
        this.manager = manager;
        this.authentication = authentication;
        this.configuration = configuration;
        handler = new Handler(Looper.getMainLooper());
        model = new RSActivePassiveObserverModel<>(TAG, handler);
        model.setDelegate(this);
        // Registered at construction, apart from the observer binding made in starting().
        manager.addListener(this);
    }

    /** The token the presence signed in with, while authenticated. */
    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public boolean bindObserver(PresenceListener observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(PresenceListener observer) {
        return model.unbind(observer);
    }

    public void enterRoom(String roomId) {
        manager.enterRoom(roomId);
    }

    public void leaveRoom(String roomId) {
        manager.leaveRoom(roomId);
    }

    public void sendConnectionInfo(ConnectionInfo info, String roomId) {
        manager.sendConnectionInfo(info, roomId);
    }

    // PresenceListener of the manager

    @Override
    public void didChangeState(GeneralStatus status) {
        handler.post(() -> {
            // A STOPPED report clears didStart and didStop, so allStopped() can become true and a
            // later starting() calls the manager again.
            managerState = status.getState();
            if (managerState == GeneralState.STOPPED) {
                didStart = false;
                didStop = false;
            }
            model.update(status.getError(), false);
        });
    }

    @Override
    public void didChangeRoomState(PresenceRoomStatus status) {
        handler.post(() -> {
            // Room changes bypass the model's state logic and go directly to each observer the
            // model holds.
            for (PresenceListener observer : model.getObservers()) {
                observer.didChangeRoomState(status);
            }
        });
    }

    // RSAuthenticationObserver

    @Override
    public void initializeAuthenticationState(RSAuthenticationState state, String token) {
        // Only records the token; starting() checks it right after binding.
        authenticationToken = token;
    }

    @Override
    public void didChangeAuthenticationState(RSAuthenticationState state, String token, RemoteSupportError error) {
        // Posted: updating may unbind from the authentication while it is telling its observers.
        handler.post(() -> {
            authenticationToken = token;
            // The new token, which may be null, is stored before the model re-evaluates, so
            // allStarted() and starting() see it.
            model.update(error, false);
        });
    }

    // Delegate

    @Override
    public boolean allStarted() {
        // All three must hold: bound to the authentication, a token present, and the manager
        // STARTED.
        return didBindAuthentication && authenticationToken != null && managerState == GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // didStart is cleared only by the manager's STOPPED report, so this stays false after
        // stopping() until that report arrives.
        return !didBindAuthentication && !didStart;
    }

    @Override
    public RemoteSupportError starting() {
        if (!didBindAuthentication) {
            didBindAuthentication = authentication.bindObserver(this);
            if (!didBindAuthentication) {
                // A refused binding fails the start.
                return new RemoteSupportError("didBindAuthentication: false");
            }
        }
        // Without a token nothing is started and no error is returned: while the authentication is
        // STARTING the token is null, and the manager is started on a later starting() once a
        // STARTED change has delivered a token.
        if (authenticationToken != null && !didStart) {
            // Set before the manager call, so the manager is started once per session.
            didStart = true;
            manager.start(configuration.getParameters(), authenticationToken);
        }
        return null;
    }

    @Override
    public void stopping() {
        if (didBindAuthentication) {
            didBindAuthentication = authentication.unbindObserver(this);
            // The token is dropped together with the binding, so a new start waits for a fresh
            // one.
            authenticationToken = null;
        }
        // The manager is stopped at most once per start; didStop clears on STOPPED.
        if (didStart && !didStop) {
            didStop = true;
            manager.stop();
        }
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
    public boolean initialize(PresenceListener observer, GeneralState generalState) {
        // The state reaches the observer with the next change.
        return true;
    }

    @Override
    public void didChange(GeneralState generalState) {
        // Not needed
    }

    @Override
    public void notify(PresenceListener observer, GeneralState generalState, RemoteSupportError error) {
        // The model's state and error are wrapped in a new GeneralStatus for the observer.
        observer.didChangeState(new GeneralStatus(generalState, error));
    }
}
