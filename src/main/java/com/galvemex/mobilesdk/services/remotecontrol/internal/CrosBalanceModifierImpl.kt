package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.common.internal.FeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.CrosBalanceModifier
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level

/** The CROS balance; available while the active preset has the modifier. */
internal class CrosBalanceModifierImpl(handler: Handler) : FeatureImpl<Level>(handler), CrosBalanceModifier {
    override fun onFeatureUpdated() = Unit
}
