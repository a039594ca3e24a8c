package com.galvemex.mobilesdk.services.monitoring.implantlockinfo.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.implantlockinfo.ImplantLockInfoFeature
import com.galvemex.mobilesdk.services.monitoring.internal.NativeFeatureStateMirror
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfoFeature as NativeImplantLockInfoFeature
import kotlinx.coroutines.CoroutineDispatcher

/** @see ImplantLockInfoFeature */
internal class ImplantLockInfoFeatureImpl(
    nativeFeature: NativeImplantLockInfoFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : NativeFeatureStateMirror(nativeFeature, pairedDevices, dispatcher, handler), ImplantLockInfoFeature
