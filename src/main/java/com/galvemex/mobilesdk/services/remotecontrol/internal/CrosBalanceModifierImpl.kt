package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.services.remotecontrol.CrosBalanceModifier

/** The CROS balance; unavailable until a device offers it. */
internal class CrosBalanceModifierImpl(handler: Handler) : CrosBalanceModifier {
    override val available = Observable(false, handler)
}
