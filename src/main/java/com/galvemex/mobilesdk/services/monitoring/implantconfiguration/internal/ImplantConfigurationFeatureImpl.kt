package com.galvemex.mobilesdk.services.monitoring.implantconfiguration.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.implantconfiguration.ImplantConfigurationFeature
import com.galvemex.mobilesdk.services.monitoring.internal.NativeFeatureStateMirror
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfigurationFeature as NativeImplantConfigurationFeature
import kotlinx.coroutines.CoroutineDispatcher

/** @see ImplantConfigurationFeature */
internal class ImplantConfigurationFeatureImpl(
    nativeFeature: NativeImplantConfigurationFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : NativeFeatureStateMirror(nativeFeature, pairedDevices, dispatcher, handler), ImplantConfigurationFeature
