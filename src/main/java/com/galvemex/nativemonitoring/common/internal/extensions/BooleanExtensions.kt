/*
 * Converts a Boolean into the ENABLED or DISABLED value of three settings: auto-on,
 * accept-end-call-or-accept-stream and HFP wide band. true maps to ENABLED and false to DISABLED.
 * For the accept setting, this is the inverse of AcceptEndCallOrAcceptStreamState.toBoolean.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnState
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandState

internal fun Boolean.toAutoOnState(): AutoOnState = when (this) {
    true -> AutoOnState.ENABLED
    false -> AutoOnState.DISABLED
}

internal fun Boolean.toAcceptStreamAndEndCallState(): AcceptEndCallOrAcceptStreamState = when (this) {
    true -> AcceptEndCallOrAcceptStreamState.ENABLED
    false -> AcceptEndCallOrAcceptStreamState.DISABLED
}

internal fun Boolean.toHfpWideBandState(): HfpWideBandState = when (this) {
    true -> HfpWideBandState.ENABLED
    false -> HfpWideBandState.DISABLED
}
