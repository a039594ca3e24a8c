package com.galvemex.mobilesdk.services.monitoring.playidentificationledpattern.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature
import com.galvemex.mobilesdk.services.monitoring.internal.NativeFeatureStateMirror
import com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature as NativePlayIdentificationLedPatternActionFeature
import kotlinx.coroutines.CoroutineDispatcher

/** @see PlayIdentificationLedPatternActionFeature */
internal class PlayIdentificationLedPatternActionFeatureImpl(
    nativeFeature: NativePlayIdentificationLedPatternActionFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : NativeFeatureStateMirror(nativeFeature, pairedDevices, dispatcher, handler), PlayIdentificationLedPatternActionFeature
