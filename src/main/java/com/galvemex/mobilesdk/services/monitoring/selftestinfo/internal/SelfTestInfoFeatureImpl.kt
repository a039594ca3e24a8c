package com.galvemex.mobilesdk.services.monitoring.selftestinfo.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.selftestinfo.SelfTestInfoFeature
import com.galvemex.mobilesdk.services.monitoring.internal.NativeFeatureStateMirror
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfoFeature as NativeSelfTestInfoFeature
import kotlinx.coroutines.CoroutineDispatcher

/** @see SelfTestInfoFeature */
internal class SelfTestInfoFeatureImpl(
    nativeFeature: NativeSelfTestInfoFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : NativeFeatureStateMirror(nativeFeature, pairedDevices, dispatcher, handler), SelfTestInfoFeature
