package com.galvemex.mobilesdk.services.monitoring.playbeepaction.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.playbeepaction.PlayBeepActionFeature
import com.galvemex.mobilesdk.services.monitoring.internal.NativeFeatureStateMirror
import com.galvemex.nativemonitoring.services.monitoring.playbeep.PlayBeepActionFeature as NativePlayBeepActionFeature
import kotlinx.coroutines.CoroutineDispatcher

/** @see PlayBeepActionFeature */
internal class PlayBeepActionFeatureImpl(
    nativeFeature: NativePlayBeepActionFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : NativeFeatureStateMirror(nativeFeature, pairedDevices, dispatcher, handler), PlayBeepActionFeature
