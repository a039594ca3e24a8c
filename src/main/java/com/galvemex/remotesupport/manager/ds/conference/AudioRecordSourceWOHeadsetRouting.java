/*
 * Subclasses AudioRecordSource and declares a routeToBluetoothHeadset method that performs no
 * routing. The method only logs a warning, and construction passes the context and audio config
 * straight to the superclass.
 */
package com.galvemex.remotesupport.manager.ds.conference;

import android.content.Context;

import com.galvemex.remotesupport.common.logging.Manager;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;

import fm.icelink.AudioConfig;
import fm.icelink.android.AudioRecordSource;

public class AudioRecordSourceWOHeadsetRouting extends AudioRecordSource {
    private static final String TAG = "AudioRecordSourceWOHeadsetRouting";

    public AudioRecordSourceWOHeadsetRouting(Context context, AudioConfig audioConfig) {
        super(context, audioConfig);
    }

    public void routeToBluetoothHeadset() {
        Manager.Log.w(TAG, ExtensionsKt.toPublic("Audio is NOT routed to bluetooth headset."));
    }
}
