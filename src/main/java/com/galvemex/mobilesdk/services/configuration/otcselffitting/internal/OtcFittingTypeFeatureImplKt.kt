/*
 * Maps fitting types between the public enum and the native shared-client-data enum by constant
 * name, in both directions. The public enum's integer value plays no part in the mapping.
 */
@file:JvmName("OtcFittingTypeFeatureImplKt")

package com.galvemex.mobilesdk.services.configuration.otcselffitting.internal

import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcFittingType
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.OtcFittingType as CompOtcFittingType

/**
 * Both whens are expressions with no else branch, so adding a constant to either enum breaks
 * compilation until both functions map it.
 */
internal fun CompOtcFittingType.toOtcFittingType(): OtcFittingType =
    when (this) {
        CompOtcFittingType.NONE -> OtcFittingType.NONE
        CompOtcFittingType.PRODUCTION_FITTING -> OtcFittingType.PRODUCTION_FITTING
        CompOtcFittingType.PRO_FITTING -> OtcFittingType.PRO_FITTING
        CompOtcFittingType.SELF_FITTING -> OtcFittingType.SELF_FITTING
        CompOtcFittingType.DEFAULT -> OtcFittingType.DEFAULT
    }

internal fun OtcFittingType.toCompOtcFittingType(): CompOtcFittingType =
    when (this) {
        OtcFittingType.NONE -> CompOtcFittingType.NONE
        OtcFittingType.PRODUCTION_FITTING -> CompOtcFittingType.PRODUCTION_FITTING
        OtcFittingType.PRO_FITTING -> CompOtcFittingType.PRO_FITTING
        OtcFittingType.SELF_FITTING -> CompOtcFittingType.SELF_FITTING
        OtcFittingType.DEFAULT -> CompOtcFittingType.DEFAULT
    }
