package com.galvemex.remotesupport.manager.conference;

import android.view.View;

import com.galvemex.remotesupport.common.dto.GeneralStatus;

public interface ConferenceListener {
    void didChangeState(GeneralStatus status, GeneralStatus.StoppedReason stoppedReason);

    void didMuteAudio(boolean muted);

    /**
     * @param view The local video view, shown while video is not muted.
     */
    void didMuteVideo(boolean muted, View view);
}
