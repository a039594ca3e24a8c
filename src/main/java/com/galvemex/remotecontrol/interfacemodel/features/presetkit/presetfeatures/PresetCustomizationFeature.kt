package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * Provides an interface to customize presets.
 */

interface PresetCustomizationFeature : Feature<Unit, RecurringEvent<Unit>> {

    /**
     * Is the preset deletable?
     */
    var canDelete: Boolean

    /**
     * Deletes the preset.
     *
     * @param onCompleted Callback called when the preset is deleted.
     */
    fun delete(onCompleted: (() -> Unit)? = null)


    /**
     * Updates a preset.
     *
     * @param name: The new name of the provided preset.
     * @param onCompleted: Callback called when the preset is updated.
     */
    fun update(name: String, onCompleted: () -> Unit)


}
