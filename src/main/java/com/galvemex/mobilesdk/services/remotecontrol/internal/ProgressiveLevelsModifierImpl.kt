package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.services.remotecontrol.ProgressiveLevelsModifier

/** The progressive levels; unavailable until a device offers them. */
internal class ProgressiveLevelsModifierImpl(handler: Handler) : ProgressiveLevelsModifier {
    override val available = Observable(false, handler)
}
