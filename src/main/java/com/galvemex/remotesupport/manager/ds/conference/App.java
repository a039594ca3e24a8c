/*
 * Holds one process-wide conference session. The setters choose the session and the media before
 * startLocalMedia and joinAsync run, and leaveAsync and stopLocalMedia undo them. joinAsync
 * publishes the connection's DataStream to DataStreamProvider, and leaveAsync clears it first.
 * This way the fitting transports find data channels only while a connection is joined. Each
 * connection state change goes to whichever connectionListener is set when that change happens.
 */
package com.galvemex.remotesupport.manager.ds.conference;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.remotesupport.common.logging.Manager;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.ds.shared.DataStreamProvider;
import com.galvemex.remotesupport.manager.ds.shared.WebSyncClientHolder;

import fm.icelink.AudioConfig;
import fm.icelink.Connection;
import fm.icelink.DataChannel;
import fm.icelink.DataStream;
import fm.icelink.Future;
import fm.icelink.IAction1;
import fm.icelink.IceServer;
import fm.icelink.Promise;
import fm.icelink.android.AudioRecordSource;
import fm.websync.Client;
import fm.websync.ConnectArgs;

/**
 * The IceLink side of a conference: the local media (microphone and the camera preview in the video
 * container) and the peer connection of the session, signalled over the shared WebSync client on the
 * channel "/" + sessionId. The data channels of the connection are handed to DataStreamProvider for
 * the fitting transports.
 */
public class App {
    private static final String TAG = "App";
    /**
     * The single instance, created under the lock of the synchronized getInstance.
     */
    private static App instance;

    /**
     * Read again on every state change, so it can be set or replaced after joinAsync.
     */
    public IAction1<Connection> connectionListener;
    /**
     * Used only when WebSyncClientHolder has no shared client; in that case it must be set before
     * joinAsync.
     */
    public String websyncServerUrl;
    /**
     * Handed to the connection in joinAsync, so it must be set before joining.
     */
    public IceServer[] iceServers;

    private final Context context;
    /**
     * Runs visibility changes on the main thread, whatever thread calls pause or resume.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Forms the signalling channel "/" + sessionId; if it is left unset, Java string concatenation
     * gives the channel "/null".
     */
    private String sessionId;
    private boolean audioReceive;
    private boolean audioSend;
    private boolean videoReceive;
    private boolean videoSend;
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean remoteAudioMuted;
    /**
     * Toggles between 0 and 1 in useNextVideoDevice.
     */
    private int videoDevice;
    private AudioRecordSource audioSource;
    private LayoutManager layoutManager;
    private View localVideoView;
    private Connection connection;

    private App(Context context) {
        this.context = context;
    }

    public static synchronized App getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold on to an activity that
            // was passed in.
            instance = new App(context.getApplicationContext());
        }
        return instance;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEnableAudioReceive(boolean enable) {
        audioReceive = enable;
    }

    public void setEnableAudioSend(boolean enable) {
        audioSend = enable;
    }

    public void setEnableVideoReceive(boolean enable) {
        videoReceive = enable;
    }

    public void setEnableVideoSend(boolean enable) {
        videoSend = enable;
    }

    /**
     * Resolves at once, or rejects when the container is null. audioSend and videoSend are read
     * here, so they must be set first.
     */
    public Future<Object> startLocalMedia(ViewGroup videoContainer) {
        Promise<Object> promise = new Promise<>();
        if (videoContainer == null) {
            promise.reject(new IllegalArgumentException("video container missing"));
            return promise;
        }
        // Captures at 48000 Hz on 2 channels; there is no audio source when sending audio is off.
        audioSource = audioSend ? new AudioRecordSourceWOHeadsetRouting(context, new AudioConfig(48000, 2)) : null;
        layoutManager = new LayoutManager(videoContainer);
        // Creates a TextureView only when video is sent; with videoSend off, the layout gets a
        // null local view.
        localVideoView = videoSend ? new TextureView(context) : null;
        layoutManager.setLocalView(localVideoView);
        promise.resolve(null);
        return promise;
    }

    /**
     * Works without an earlier startLocalMedia, because a null layoutManager is skipped; the local
     * view is removed from the layout before the references are dropped.
     */
    public Future<Object> stopLocalMedia() {
        Promise<Object> promise = new Promise<>();
        if (layoutManager != null) {
            layoutManager.setLocalView(null);
        }
        layoutManager = null;
        localVideoView = null;
        audioSource = null;
        promise.resolve(null);
        return promise;
    }

    /**
     * Reuses the shared WebSync client when one is set. Otherwise it creates and connects a new
     * client from websyncServerUrl, and that client is not stored in WebSyncClientHolder.
     */
    public Future<Object> joinAsync() {
        Client client = WebSyncClientHolder.getClient();
        if (client == null) {
            client = new Client(websyncServerUrl);
            client.connect(new ConnectArgs());
        }
        // The two labelled channels that the fitting transports look up through
        // DataStreamProvider.GetDataChannel.
        DataStream dataStream = new DataStream(new DataChannel("ToFittingAppDataChannel"), new DataChannel("ToMobileAppDataChannel"));
        connection = new Connection(client, "/" + sessionId, dataStream);
        connection.setIceServers(iceServers);
        // Copies connectionListener into a local on each change, so a listener set or cleared
        // later is honoured and a null listener is skipped.
        connection.addOnStateChange(c -> {
            IAction1<Connection> listener = connectionListener;
            if (listener != null) {
                listener.invoke(c);
            }
        });
        // Published before connect, so the channels can be found while the connection is still
        // being set up.
        DataStreamProvider.SetDataStream(dataStream);
        Manager.Log.i(TAG, ExtensionsKt.toPublic("joinAsync() audio: " + audioReceive + ", video: " + videoReceive));
        return connection.connect();
    }

    /**
     * Clears the stream first, so the transports stop finding channels. With no connection it
     * returns a promise that is already resolved, so a second leave also succeeds.
     */
    public Future<Object> leaveAsync() {
        DataStreamProvider.SetDataStream(null);
        Connection c = connection;
        // The field is cleared before closing, so a repeated call sees no connection.
        connection = null;
        if (c == null) {
            Promise<Object> promise = new Promise<>();
            promise.resolve(null);
            return promise;
        }
        return c.close();
    }

    public View getLocalVideoView() {
        return localVideoView;
    }

    /** Switches between the front and the back camera. */
    public void useNextVideoDevice() {
        // From 0 the next call gives 1, and the call after that gives 0 again.
        videoDevice = 1 - videoDevice;
    }

    /**
     * INVISIBLE hides the preview but keeps its space in the layout.
     */
    public void pauseLocalVideo() {
        setLocalVideoVisibility(View.INVISIBLE);
    }

    public void resumeLocalVideo() {
        setLocalVideoVisibility(View.VISIBLE);
    }

    public void setAudioMuted(boolean muted) {
        audioMuted = muted;
    }

    /** Returns the local video view, whose picture is no longer sent while muted. */
    public View setVideoMuted(boolean muted) {
        videoMuted = muted;
        return localVideoView;
    }

    public void setRemoteAudioMuted(boolean muted) {
        remoteAudioMuted = muted;
    }

    public void setSpeakerAsOutput() {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
    }

    /**
     * Copies the view into a local, so the posted task acts on the view present at the time of the
     * call; when there is no view, nothing is posted.
     */
    private void setLocalVideoVisibility(int visibility) {
        View view = localVideoView;
        if (view != null) {
            mainHandler.post(() -> view.setVisibility(visibility));
        }
    }
}
