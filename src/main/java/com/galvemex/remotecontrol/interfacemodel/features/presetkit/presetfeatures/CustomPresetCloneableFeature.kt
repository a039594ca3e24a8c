package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.common.OneTimeEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * Feature that enables preset cloning as a custom preset.
 */

interface CustomPresetCloneableFeature : Feature<Unit, OneTimeEvent<Unit>> {

    /**
     * Enters custom preset change.
     */
    fun enterCustomPresetChange()

    /**
     * Clones the current preset as custom preset with the given name.
     *
     * @param name The name of the new custom preset.
     * @param onCompleted Called when the custom preset was cloned.
     */
    fun cloneAsCustomPreset(name: String, onCompleted: (() -> Unit)? = null)

    /**
     * Cancels the custom preset change.
     */
    fun cancelCustomPresetChange()
}
