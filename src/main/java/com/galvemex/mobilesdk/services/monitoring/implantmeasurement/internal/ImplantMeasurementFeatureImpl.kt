package com.galvemex.mobilesdk.services.monitoring.implantmeasurement.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.ImplantMeasurementFeature
import com.galvemex.mobilesdk.services.monitoring.internal.NativeFeatureStateMirror
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementFeature as NativeImplantMeasurementFeature
import kotlinx.coroutines.CoroutineDispatcher

/** @see ImplantMeasurementFeature */
internal class ImplantMeasurementFeatureImpl(
    nativeFeature: NativeImplantMeasurementFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : NativeFeatureStateMirror(nativeFeature, pairedDevices, dispatcher, handler), ImplantMeasurementFeature
