package com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature
import com.galvemex.mobilesdk.services.monitoring.internal.NativeFeatureStateMirror
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature as NativeImplantBackTelemetryRssiTableFeature
import kotlinx.coroutines.CoroutineDispatcher

/** @see ImplantBackTelemetryRssiTableFeature */
internal class ImplantBackTelemetryRssiTableFeatureImpl(
    nativeFeature: NativeImplantBackTelemetryRssiTableFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : NativeFeatureStateMirror(nativeFeature, pairedDevices, dispatcher, handler), ImplantBackTelemetryRssiTableFeature
