/*
 * Starts and stops the conference manager for the bound observers, with
 * RSActivePassiveObserverModel driving the Delegate methods. starting() reads the room's token, id
 * and payload by briefly binding to the room, then starts the manager in the container given to
 * setView(); stopping() stops it once. The manager's callbacks are posted to the main-looper
 * handler, where they update managerState and the mute fields and reach the model or the
 * audio/video observers. Mute requests go to the manager, and the mute fields change only when the
 * manager reports back.
 */
package com.galvemex.remotesupport.model.conference;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.getPlaceholder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.manager.conference.ConferenceListener;
import com.galvemex.remotesupport.manager.conference.ConferenceManager;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.conference.ConferenceAudioVideoObserver.State;
import com.galvemex.remotesupport.model.configuration.RSConfiguration;
import com.galvemex.remotesupport.model.room.Room;
import com.galvemex.remotesupport.model.room.RoomObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The audio/video conference with the care professional of the room, run by the conference manager
 * in the view container while observers are bound.
 */
public class Conference implements ConferenceListener, RoomObserver, RSActivePassiveObserverModel.Delegate<Conference.Observer> {
    private static final String TAG = Conference.class.getSimpleName();

    public interface Observer {
        void didChangeConferenceState(GeneralState generalState, RemoteSupportError error);
    }

    private final ConferenceManager manager;
    private final Room room;
    private final RSConfiguration configuration;
    /**
     * The main-looper handler shared with the model; the manager's callbacks change the fields
     * only on that thread.
     */
    private final Handler handler;
    private final RSActivePassiveObserverModel<Observer> model;
    private final List<ConferenceAudioVideoObserver> audioVideoObservers = new ArrayList<>();

    /**
     * Last state the manager reported; allStarted() and isInVerificationState() read it together
     * with didStart.
     */
    private GeneralState managerState = GeneralState.STOPPED;
    /** didStart and didStop clear when the manager reports STOPPED. */
    private boolean didStart;
    private boolean didStop;
    /**
     * authenticationToken, roomId and payload are filled only by initializeRoomState() while the
     * room is STARTED, and are cleared at each start attempt.
     */
    private String authenticationToken;
    private String roomId;
    private Object payload;
    /**
     * Null until setView(); starting() refuses to start without it.
     */
    private ViewGroup container;
    private boolean audioMuted;
    private boolean videoMuted;
    /**
     * The view last reported with didMuteVideo(); null before the first report.
     */
    private View localVideoView;

    public Conference(ConferenceManager manager, Room room, RSConfiguration configuration) {
        this.manager = manager;
        this.room = room;
        this.configuration = configuration;
        handler = new Handler(Looper.getMainLooper());
        model = new RSActivePassiveObserverModel<>(TAG, handler);
        model.setDelegate(this);
        manager.addListener(this);
    }

    /** The container of the videos and the mute states the next conference starts with. */
    public void setView(ViewGroup container, boolean audioMuted, boolean videoMuted) {
        this.container = container;
        this.audioMuted = audioMuted;
        this.videoMuted = videoMuted;
    }

    public String verificationCode() {
        return manager.verificationCodeFromConfiguration();
    }

    public boolean bindObserver(Observer observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(Observer observer) {
        return model.unbind(observer);
    }

    /**
     * Asks for the opposite of the last state the manager reported, not of the last request: with
     * audioMuted false, two calls before didMuteAudio() arrives both ask for muteAudio(true).
     */
    public void toggleAudio() {
        manager.muteAudio(!audioMuted);
    }

    public void toggleVideo() {
        manager.muteVideo(!videoMuted);
    }

    public void useNextVideoDevice() {
        manager.useNextVideoDevice();
    }

    public boolean registerAudioVideoObserver(ConferenceAudioVideoObserver observer) {
        // An observer that is already registered returns true without being initialized again.
        if (audioVideoObservers.contains(observer)) {
            return true;
        }
        // The observer gets the current mute states and local view; if it refuses, it stays
        // unregistered.
        if (!observer.initialize(state(audioMuted), state(videoMuted), localVideoView)) {
            return false;
        }
        audioVideoObservers.add(observer);
        return true;
    }

    public boolean unregisterAudioVideoObserver(ConferenceAudioVideoObserver observer) {
        return audioVideoObservers.remove(observer);
    }

    private static State state(boolean muted) {
        return muted ? State.MUTED : State.UNMUTED;
    }

    // ConferenceListener

    @Override
    public void didChangeState(GeneralStatus status, GeneralStatus.StoppedReason stoppedReason) {
        // A STOPPED report clears didStart and didStop, which makes allStopped() true and lets a
        // later starting() call the manager again.
        handler.post(() -> {
            managerState = status.getState();
            if (managerState == GeneralState.STOPPED) {
                didStart = false;
                didStop = false;
            }
            model.update(status.getError(), false);
        });
    }

    @Override
    public void didMuteAudio(boolean muted) {
        handler.post(() -> {
            audioMuted = muted;
            // Iterates over a copy so an observer may unregister itself while it is being told.
            for (ConferenceAudioVideoObserver observer : new ArrayList<>(audioVideoObservers)) {
                observer.didChangeAudioState(state(muted));
            }
        });
    }

    @Override
    public void didMuteVideo(boolean muted, View view) {
        handler.post(() -> {
            videoMuted = muted;
            localVideoView = view;
            for (ConferenceAudioVideoObserver observer : new ArrayList<>(audioVideoObservers)) {
                observer.didChangeVideoState(state(muted), view, false);
            }
        });
    }

    // RoomObserver: binding to the room only fetches its data, as Fitting does

    @Override
    public boolean initializeRoomState(GeneralState generalState, String authenticationToken, String roomId,
                                       Object payload, HashMap<String, String> info) {
        // Only a STARTED room gives the data; in any other state the fields stay null and
        // starting() reports them.
        if (generalState == GeneralState.STARTED) {
            this.authenticationToken = authenticationToken;
            this.roomId = roomId;
            this.payload = payload;
        }
        return false;
    }

    @Override
    public void didChangeRoomState(GeneralState generalState, String authenticationToken, String roomId,
                                   Object payload, HashMap<String, String> info, RemoteSupportError error) {
        // Not needed, handled by initializeRoomState()
    }

    // Delegate

    @Override
    public boolean allStarted() {
        return didStart && managerState == GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        // Stays false after stopping() until the manager reports STOPPED, since only that report
        // clears didStart.
        return !didStart;
    }

    @Override
    public boolean isInVerificationState() {
        return didStart && managerState == GeneralState.VERIFY_PIN_CODE;
    }

    @Override
    public RemoteSupportError starting() {
        // A start that was already made returns no error and does not call the manager again.
        if (didStart) {
            return null;
        }
        // Cleared first so that only values set during the following bind count, and values from
        // an earlier session cannot start a new one.
        authenticationToken = null;
        roomId = null;
        payload = null;
        room.bindObserver(this);
        // Any missing value fails the start with an error that names all four; didStart stays
        // false.
        if (authenticationToken == null || roomId == null || payload == null || container == null) {
            return new RemoteSupportError("roomId: " + getPlaceholder(roomId) +
                    ", authenticationToken: " + getPlaceholder(authenticationToken) +
                    ", payload: " + getPlaceholder(payload) + ", container: " + getPlaceholder(container));
        }
        // Set before the manager call, so a repeated starting() during the start returns at once.
        didStart = true;
        manager.start(configuration.getParameters(), payload, authenticationToken, roomId, container, false, false);
        return null;
    }

    @Override
    public void stopping() {
        // The manager is stopped at most once per start; didStop is cleared together with didStart
        // when STOPPED arrives.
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
    public boolean initialize(Observer observer, GeneralState generalState) {
        // Observers are accepted without a first notification; they learn the state through
        // notify().
        return true;
    }

    @Override
    public void didChange(GeneralState generalState) {
        // The conference starts with the mute states asked for.
        if (generalState == GeneralState.STARTED) {
            if (audioMuted) {
                manager.muteAudio(true);
            }
            if (videoMuted) {
                manager.muteVideo(true);
            }
        }
    }

    @Override
    public void notify(Observer observer, GeneralState generalState, RemoteSupportError error) {
        observer.didChangeConferenceState(generalState, error);
    }
}
