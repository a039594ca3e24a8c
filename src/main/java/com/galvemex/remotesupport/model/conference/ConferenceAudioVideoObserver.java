package com.galvemex.remotesupport.model.conference;

import android.view.View;

public interface ConferenceAudioVideoObserver {
    enum State {
        MUTED,
        UNMUTED
    }

    /**
     * The audio and video states of the conference when the observer is registered, with the local
     * video view; false refuses it.
     */
    boolean initialize(State audioState, State videoState, View localVideoView);

    void didChangeAudioState(State audioState);

    /** remoteInitiated: the care professional changed the video state. */
    void didChangeVideoState(State videoState, View localVideoView, boolean remoteInitiated);
}
