package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.services.remotecontrol.NoiseReductionModifier

/** LDS devices offer no noise reduction modifier (a Phonak feature), so it is never available. */
internal class LdsNoiseReductionModifierImpl(handler: Handler) : NoiseReductionModifier {
    override val available = Observable(false, handler)
}
