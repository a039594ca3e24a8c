/*
 * Maps the fitting state one-to-one between the native monitoring enum and the public SDK enum, in
 * both directions.
 */
package com.galvemex.mobilesdk.services.configuration.otcselffitting.internal

import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcProFittingState
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.OtcProFittingState as CompOtcProFittingState

/**
 * No else branch: a new native constant breaks compilation until it is mapped here.
 */
internal fun CompOtcProFittingState.toOtcProFittingState() = when (this) {
    CompOtcProFittingState.LOCKED            -> OtcProFittingState.LOCKED
    CompOtcProFittingState.UNLOCKED          -> OtcProFittingState.UNLOCKED
    CompOtcProFittingState.DEFAULT           -> OtcProFittingState.DEFAULT
}

/**
 * This is the inverse of toOtcProFittingState, so a round trip returns the same constant.
 */
internal fun OtcProFittingState.toCompOtcProFittingState() = when (this) {
    OtcProFittingState.LOCKED       -> CompOtcProFittingState.LOCKED
    OtcProFittingState.UNLOCKED     -> CompOtcProFittingState.UNLOCKED
    OtcProFittingState.DEFAULT      -> CompOtcProFittingState.DEFAULT
}
