/*
 * Runs a conference session as a state machine on one background Handler thread. Public calls post
 * work to that thread. start and stop set shouldBeStarted, and update compares it with state to
 * take the next step: local media, then join, then listeners are told STARTED on Connected;
 * teardown runs through leave and stopping local media, back to IDLE. Each asynchronous App step
 * sets PENDING, and its callback posts back, sets the next state and calls update again.
 * Connection events from App also feed update, and listeners receive every status through
 * didChangeState.
 */
package com.galvemex.remotesupport.manager.ds.conference;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Manager;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.conference.ConferenceListener;
import com.galvemex.remotesupport.manager.conference.ConferenceManager;
import com.galvemex.remotesupport.manager.ds.presence.PresenceResponse;

import fm.icelink.ConnectionState;
import fm.icelink.IceServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConferenceManagerDS implements ConferenceManager {

    private static final String TAG = "ConferenceManagerDS";

    /**
     * The fields are written only in the constructor or inside tasks posted here. The single
     * looper thread runs those tasks one at a time, so state, shouldBeStarted and listeners need
     * no locking.
     */
    private final Handler handler;
    /**
     * This is a plain ArrayList, mutated and iterated only on the handler thread.
     */
    private final List<ConferenceListener> listeners;
    private final App app;

    private String websyncServerUrl;
    private String sessionId;
    private Object presencePayload;
    private ViewGroup videoContainer;
    /**
     * Holds the requested outcome. update keeps driving state toward it, and it is cleared once a
     * session ends in LOCAL_MEDIA_STOPPED.
     */
    private boolean shouldBeStarted = false;
    private State state = State.IDLE;
    /**
     * Holds the last state reported by App's connection listener. It is read only in the
     * CONFERENCE_STARTED branch of update.
     */
    private ConnectionState connectionState;

    public ConferenceManagerDS(Context context) {
        // Each manager gets its own thread, whose looper runs every posted task in posting order.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        listeners = new ArrayList<>();
        app = App.getInstance(context);
    }

    @Override
    public void addListener(ConferenceListener listener) {
        handler.post(() -> {
            Manager.Log.d(TAG, ExtensionsKt.toPublic("addListener()"));
            listeners.add(listener);
            // Each addListener call replaces App's connection listener with one that behaves the
            // same way. Its body is posted so that connection events are handled on the handler
            // thread, serialized with everything else.
            app.connectionListener = connection -> handler.post(() -> {
                fm.icelink.Error error = connection.getError();
                RemoteSupportError remoteSupportError = null;
                String errorDescription = null;
                if (error != null) {
                    errorDescription = error.getDescription();

                    // Only a connection that carries an error produces a RemoteSupportError. A
                    // missing description becomes "?".
                    remoteSupportError = new RemoteSupportError(errorDescription != null ? errorDescription : "?", null);
                }
                // The state is stored before update runs, because the CONFERENCE_STARTED branch
                // switches on this field.
                connectionState = connection.getState();
                switch (connectionState) {
                    case New:
                        Manager.Log.d(TAG, ExtensionsKt.toPublic("didChangeConnection() connectionState: New, error: " + errorDescription));
                        break;
                    case Connected:
                        Manager.Log.d(TAG, ExtensionsKt.toPublic("didChangeConnection() connectionState: Connected, error: " + errorDescription));
                        break;
                    case Closed:
                        Manager.Log.d(TAG, ExtensionsKt.toPublic("didChangeConnection() connectionState: Closed, error: " + errorDescription));
                        break;
                    case Failed:
                        Manager.Log.d(TAG, ExtensionsKt.toPublic("didChangeConnection() connectionState: Failed, error: " + errorDescription));
                        break;
                    case Closing:
                        Manager.Log.d(TAG, ExtensionsKt.toPublic("didChangeConnection() connectionState: Closing, error: " + errorDescription));
                        break;
                    case Failing:
                        Manager.Log.d(TAG, ExtensionsKt.toPublic("didChangeConnection() connectionState: Failing, error: " + errorDescription));
                        break;
                    case Connecting:
                        Manager.Log.d(TAG, ExtensionsKt.toPublic("didChangeConnection() connectionState: Connecting, error: " + errorDescription));
                        break;
                    case Initializing:
                        Manager.Log.d(TAG, ExtensionsKt.toPublic("didChangeConnection() connectionState: Initializing, error: " + errorDescription));
                        break;
                    default:
                        Manager.Log.d(TAG, ExtensionsKt.toPublic("didChangeConnection() connectionState: ?, error: " + errorDescription));
                        break;
                }
                // Passes on the error, or null, whatever the current state. While PENDING the
                // event is ignored apart from the stored connectionState.
                update(remoteSupportError);
            });
        });
    }

    @Override
    public void start(Map<String, Object> configuration, Object signaling, String sessionBaseUrl, String rid, ViewGroup videoContainer, boolean startAudioMuted, boolean startVideoMuted) {
        String webSyncServerUrl = (String) configuration.get("ESOL_SIGNALING_URL");
        handler.post(() -> {
            this.websyncServerUrl = webSyncServerUrl;
            // Drops the first character of the configured prefix and appends rid. For example,
            // prefix "xab" with rid "42" gives "ab42". A missing prefix throws
            // NullPointerException on the handler thread, and an empty prefix throws
            // StringIndexOutOfBoundsException.
            this.sessionId = ((String) configuration.get("ESOL_SIGNALING_RID_SESSION_ID_PREFIX")).substring(1) + rid;
            this.presencePayload = signaling;
            this.videoContainer = videoContainer;
            this.shouldBeStarted = true;
            Manager.Log.d(TAG, ExtensionsKt.toPublic("start() websyncServerUrl: " + this.websyncServerUrl + ", sessionId:"), ExtensionsKt.toPrivate(this.sessionId), ExtensionsKt.toPublic("presencePayload:"), ExtensionsKt.toPrivate(String.valueOf(signaling)), ExtensionsKt.toPublic("roomId:"), ExtensionsKt.toPrivate(rid), ExtensionsKt.toPublic("videoContainer:"), ExtensionsKt.toPrivate(String.valueOf(videoContainer)));
            // From IDLE this starts local media. In other states it re-evaluates with the start
            // request set.
            update(null);
        });
    }

    @Override
    public void stop() {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("stop()"));
            // After the flag is cleared, update tears down from the current state. If a step is
            // PENDING, the flag is seen when that step's callback calls update.
            shouldBeStarted = false;
            update(null);
        });
    }

    @Override
    public String verificationCodeFromConfiguration() {
        return "";
    }

    @Override
    public void useNextVideoDevice() {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("useNextVideoDevice()"));
            app.useNextVideoDevice();
        });
    }

    @Override
    public void pauseLocalVideo() {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("pauseLocalVideo()"));
            app.pauseLocalVideo();
        });
    }

    @Override
    public void resumeLocalVideo() {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("resumeLocalVideo()"));
            app.resumeLocalVideo();
        });
    }

    @Override
    public void muteAudio(boolean muteAudio) {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("muteAudio() muteAudio: " + muteAudio));
            app.setAudioMuted(muteAudio);
            for (ConferenceListener listener : listeners) {
                listener.didMuteAudio(muteAudio);
            }
        });
    }

    @Override
    public void muteVideo(boolean muteVideo) {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("muteVideo() muteVideo: " + muteVideo));
            // The View that App returns for the new mute state is handed on to every listener.
            View view = app.setVideoMuted(muteVideo);
            for (ConferenceListener listener : listeners) {
                listener.didMuteVideo(muteVideo, view);
            }
        });
    }

    @Override
    public void muteRemoteAudio(boolean muteAudio) {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("muteRemoteAudio() muteRemoteAudio: " + muteAudio));
            app.setRemoteAudioMuted(muteAudio);
        });
    }

    @Override
    public void muteRemoteVideo(boolean muteVideo) {
        // not implemented feature
    }

    @Override
    public void setSpeakerAsOutput() {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("setSpeakerAsOutput()"));
            app.setSpeakerAsOutput();
        });
    }

    /**
     * Every status is sent with StoppedReason.INVALID, whatever the state or error.
     */
    private void notifyConferenceStatus(GeneralStatus conferenceStatus) {
        Manager.Log.i(TAG, ExtensionsKt.toPublic("notifyGeneralStatus() state: " + conferenceStatus.getState() + ", error: " + conferenceStatus.getError()));
        for (ConferenceListener listener : listeners) {
            listener.didChangeState(conferenceStatus, GeneralStatus.StoppedReason.INVALID);
        }
    }

    /**
     * Moves one step toward shouldBeStarted from the current state. It runs only on the handler
     * thread, and every asynchronous step it starts calls it again on completion.
     */
    private void update(RemoteSupportError remoteSupportError) {
        switch (state) {
            case IDLE:
                if (this.shouldBeStarted) {
                    notifyConferenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTING, null));
                    startLocalMedia();
                }
                break;
            case LOCAL_MEDIA_STOPPED:
                // LOCAL_MEDIA_STOPPED ends a session. STOPPED is reported with any error, and the
                // start request is cleared so a failed start is not retried. A new start call is
                // then required.
                this.notifyConferenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, remoteSupportError));
                this.shouldBeStarted = false;
                state = State.IDLE;
                break;
            case LOCAL_MEDIA_STARTED:
                if (this.shouldBeStarted) {
                    join();
                } else {
                    stopLocalMedia();
                }
                break;
            case CONFERENCE_STARTED:
                // In this branch connectionState decides the action, and join resets it to New.
                switch (connectionState) {
                    case New:
                        // While New and still wanted, nothing happens until the next connection
                        // event arrives.
                        if (!this.shouldBeStarted) {
                            leave();
                        }
                        break;
                    case Connected:
                        if (this.shouldBeStarted) {
                            notifyConferenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
                        } else {
                            leave();
                        }
                        break;
                    case Closed:
                        // fall down
                    case Failed:
                        // Closed or Failed leads to leave whatever the request. The chain then
                        // runs CONFERENCE_STOPPED, stopLocalMedia, LOCAL_MEDIA_STOPPED, STOPPED
                        // reported, and finally IDLE.
                        leave();
                        break;
                    case Closing:
                        // fall down
                    case Failing:
                        // During Closing or Failing only STOPPING is reported. Leaving waits for
                        // Closed or Failed.
                        notifyConferenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPING, remoteSupportError));
                        break;
                    default:
                        break;
                }
                break;
            case CONFERENCE_STOPPED:
                // A non-null error here, such as one from a failed join, is reported as STOPPING
                // before local media is torn down.
                if (remoteSupportError != null) {
                    notifyConferenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPING, remoteSupportError));
                }
                stopLocalMedia();
                break;
            // Updates are ignored while a step is in flight. Its callback calls update afterwards,
            // so any start or stop made meanwhile takes effect then.
            case PENDING:
                break;
        }
    }

    private void startLocalMedia() {
        // PENDING is set before the asynchronous call so that updates arriving before the callback
        // do nothing.
        state = State.PENDING;
        app.setEnableAudioReceive(true);
        app.setEnableAudioSend(true);
        app.setEnableVideoReceive(true);
        app.setEnableVideoSend(true);
        // On success, update runs first and either joins (if still wanted) or stops media. Only
        // after that are listeners told that audio and video are unmuted.
        app.startLocalMedia(videoContainer).then(unused -> handler.post(() -> {
                    Manager.Log.i(TAG, ExtensionsKt.toPublic("startLocalMedia() success"));
                    state = State.LOCAL_MEDIA_STARTED;
                    update(null);
                    startAudioVideo();
                })
                , exception -> handler.post(() -> {
                    // A failure goes straight to LOCAL_MEDIA_STOPPED, so update reports STOPPED
                    // with this error and returns to IDLE.
                    state = State.LOCAL_MEDIA_STOPPED;

                    String msg = exception.getMessage();
                    Manager.Log.e(TAG, ExtensionsKt.toPublic("startLocalMedia() errorMsg: " + msg));
                    update(new RemoteSupportError(msg == null ? "?" : msg, exception));
                }));
    }

    private void join() {
        state = State.PENDING;
        // Resetting to New prevents a Closed or Failed left over from a previous session from
        // triggering leave as soon as the join succeeds.
        connectionState = ConnectionState.New;
        app.websyncServerUrl = this.websyncServerUrl;
        app.setSessionId(this.sessionId);
        // presencePayload must be a PresenceResponse. Anything else throws ClassCastException on
        // the handler thread, and state stays PENDING.
        app.iceServers = iceServersFromPresencePayload((PresenceResponse) presencePayload);

        app.joinAsync().then(o -> handler.post(() -> {
                    Manager.Log.i(TAG, ExtensionsKt.toPublic("join() success"));
                    // With connectionState New, update leaves if stop was requested during the
                    // join. Otherwise it waits for Connected before reporting STARTED.
                    state = State.CONFERENCE_STARTED;
                    update(null);
                })
                , exception -> handler.post(() -> {
                    // A failed join reaches CONFERENCE_STOPPED with an error, which causes
                    // STOPPING to be reported and local media to be stopped.
                    state = State.CONFERENCE_STOPPED;
                    String msg = exception.getMessage();
                    Manager.Log.e(TAG, ExtensionsKt.toPublic("join() errorMsg: " + msg));
                    update(new RemoteSupportError(msg == null ? "?" : msg, exception));
                }));
    }

    private void startAudioVideo() {
        // The local video view is passed to each listener together with the unmuted video state,
        // and then audio is reported as unmuted.
        View localViewContainer = app.getLocalVideoView();
        for (ConferenceListener listener : listeners) {
            listener.didMuteVideo(false, localViewContainer);
            listener.didMuteAudio(false);
        }
    }

    /**
     * Success and failure both move to CONFERENCE_STOPPED and call update with no error, so
     * teardown continues even when leaving fails.
     */
    private void leave() {
        state = State.PENDING;
        app.leaveAsync().then(o -> handler.post(() -> {
                    Manager.Log.i(TAG, ExtensionsKt.toPublic("leave() success"));
                    state = State.CONFERENCE_STOPPED;
                    update(null);
                })
                , exception -> handler.post(() -> {
                    Manager.Log.e(TAG, ExtensionsKt.toPublic("leave() error: " + exception.getMessage()));
                    state = State.CONFERENCE_STOPPED;
                    update(null);
                }));
    }

    /**
     * Both outcomes end in LOCAL_MEDIA_STOPPED, so update always reports STOPPED and returns to
     * IDLE, even if stopping media fails.
     */
    private void stopLocalMedia() {
        state = State.PENDING;
        app.stopLocalMedia().then(unused -> handler.post(() -> {
                    Manager.Log.i(TAG, ExtensionsKt.toPublic("stopLocalMedia() success"));
                    state = State.LOCAL_MEDIA_STOPPED;
                    update(null);
                })
                , exception -> handler.post(() -> {
                    Manager.Log.e(TAG, ExtensionsKt.toPublic("stopLocalMedia() error: " + exception.getMessage()));
                    state = State.LOCAL_MEDIA_STOPPED;
                    update(null);
                }));
    }

    /**
     * Each presence entry becomes one icelink IceServer, in order. An entry with a null username
     * gets a URL-only server, and any other entry also carries its username and credential. For
     * example, two entries where only the second has a username give a URL-only server followed by
     * an authenticated one. A null list throws NullPointerException.
     */
    private IceServer[] iceServersFromPresencePayload(PresenceResponse presenceResponse) {
        List<IceServer> iceServers = new ArrayList<>();
        List<com.galvemex.remotesupport.manager.ds.presence.IceServer> presenceIceServers = presenceResponse.getIceServers();
        for (com.galvemex.remotesupport.manager.ds.presence.IceServer iceServer : presenceIceServers) {
            if (iceServer.getUsername() == null) {
                iceServers.add(new IceServer(iceServer.getURL()));
            } else {
                iceServers.add(new IceServer(iceServer.getURL(), iceServer.getUsername(), iceServer.getCredential()));
            }
        }
        return iceServers.toArray(new IceServer[iceServers.size()]);
    }

    /**
     * PENDING marks an asynchronous App step in flight. The other five values are the resting
     * points that update acts on.
     */
    enum State {
        IDLE,
        LOCAL_MEDIA_STARTED,
        LOCAL_MEDIA_STOPPED,
        CONFERENCE_STARTED,
        CONFERENCE_STOPPED,
        PENDING
    }
}
