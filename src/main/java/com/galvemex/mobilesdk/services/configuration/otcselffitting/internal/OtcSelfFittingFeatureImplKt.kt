/*
 * Maps each native OTC self-fitting constant to its same-named public SDK constant, used when read
 * converts its success value for the caller.
 */
@file:JvmName("OtcSelfFittingFeatureImplKt")

package com.galvemex.mobilesdk.services.configuration.otcselffitting.internal

import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcSelfFitting
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.OtcSelfFitting as NativeOtcSelfFitting

internal fun NativeOtcSelfFitting.toOtcSelfFitting() = when (this) {
    NativeOtcSelfFitting.ENABLED -> OtcSelfFitting.ENABLED
    NativeOtcSelfFitting.DISABLED -> OtcSelfFitting.DISABLED
    NativeOtcSelfFitting.DEFAULT -> OtcSelfFitting.DEFAULT
}
