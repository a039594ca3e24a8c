/*
 * Converts tap sensitivity between the SDK's public enum and the native monitoring enum, constant
 * by constant, in both directions.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity as CompTapSensitivity

/**
 * The when has no else branch, so adding a constant to either enum stops compilation here until
 * the new constant is mapped.
 */
internal fun TapSensitivity.toCompTapSensitivity() =
    when (this) {
        TapSensitivity.HIGH -> CompTapSensitivity.HIGH
        TapSensitivity.MEDIUM -> CompTapSensitivity.MEDIUM
        TapSensitivity.LOW -> CompTapSensitivity.LOW
    }

internal fun CompTapSensitivity.toTapSensitivity() =
    when (this) {
        CompTapSensitivity.HIGH -> TapSensitivity.HIGH
        CompTapSensitivity.MEDIUM -> TapSensitivity.MEDIUM
        CompTapSensitivity.LOW -> TapSensitivity.LOW
    }
