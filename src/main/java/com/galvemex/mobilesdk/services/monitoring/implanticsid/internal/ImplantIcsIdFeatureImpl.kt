package com.galvemex.mobilesdk.services.monitoring.implanticsid.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.implanticsid.ImplantIcsIdFeature
import com.galvemex.mobilesdk.services.monitoring.internal.NativeFeatureStateMirror
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.ImplantIcsIdFeature as NativeImplantIcsIdFeature
import kotlinx.coroutines.CoroutineDispatcher

/** @see ImplantIcsIdFeature */
internal class ImplantIcsIdFeatureImpl(
    nativeFeature: NativeImplantIcsIdFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : NativeFeatureStateMirror(nativeFeature, pairedDevices, dispatcher, handler), ImplantIcsIdFeature
