package com.galvemex.mobilesdk.services.common.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.services.common.Feature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierFeature

/**
 * A remote-control feature that follows one modifier of the active preset: available while the
 * active preset has it; [onFeatureUpdated] runs each time the service hands on the modifier.
 */
internal abstract class FeatureImpl<T>(val handler: Handler) : Feature {
    override val available = Observable(false, handler)
    protected var rcModifierFeature: ModifierFeature<out T, Unit>? = null
    protected var activePreset: Preset? = null

    fun update(target: ModifierFeature<out T, Unit>?, preset: Preset?) {
        rcModifierFeature = target
        activePreset = preset
        available.value = target != null
        onFeatureUpdated()
    }

    protected abstract fun onFeatureUpdated()
}
