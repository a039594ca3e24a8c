package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.services.common.internal.FeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.ProgressiveLevelsModifier
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level

/** The progressive levels; available while the active preset has the modifier. */
internal class ProgressiveLevelsModifierImpl(handler: Handler) : FeatureImpl<Level>(handler), ProgressiveLevelsModifier {
    override fun onFeatureUpdated() = Unit
}
