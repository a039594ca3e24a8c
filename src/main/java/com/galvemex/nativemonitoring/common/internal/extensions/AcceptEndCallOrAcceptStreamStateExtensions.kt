/*
 * Maps the accept-end-call-or-accept-stream setting to a Boolean: ENABLED gives true and DISABLED
 * gives false.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState

internal fun AcceptEndCallOrAcceptStreamState.toBoolean() = when (this) {
    AcceptEndCallOrAcceptStreamState.ENABLED -> true
    AcceptEndCallOrAcceptStreamState.DISABLED -> false
}
