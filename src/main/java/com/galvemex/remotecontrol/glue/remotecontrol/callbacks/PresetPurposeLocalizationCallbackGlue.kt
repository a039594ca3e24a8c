/*
 * Adapts the app's localization callback to the core's callback interface. Each purpose coming
 * from the core is converted with toPredefinedPresetPurpose, and the app's string is returned
 * unchanged.
 */
package com.galvemex.remotecontrol.glue.remotecontrol.callbacks

import com.galvemex.remotecontrol.PredefinedPresetPurpose
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.PresetPurposeLocalizationCallback
import com.galvemex.remotecontrol.PresetPurposeLocalizationCallback as DjinniPresetPurposeLocalizationCallback

/**
 * Gives the core the localized names of the app's [callback].
 */
internal class PresetPurposeLocalizationCallbackGlue(
    private val callback: PresetPurposeLocalizationCallback,
) : DjinniPresetPurposeLocalizationCallback {
    override fun localizedName(purpose: PredefinedPresetPurpose): String =
        callback.localizedName(purpose.toPredefinedPresetPurpose())
}
