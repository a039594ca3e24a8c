/*
 * A user-created preset that adds deletion and renaming to the common preset behavior. Deletion
 * goes to the preset kit service with the preset id, and renaming reuses the base rename; both
 * post their completion callbacks on the preset's handler. Whether deletion is allowed is mirrored
 * from the core's delete status after each tracked change.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler
import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetDeleteStatus
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.PresetCustomizationFeature
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

class CustomPresetImpl(
    rcPreset: Preset,
    presetKitService: PresetKitService,
    tuningService: TuningService,
    applicableSide: Set<Side>,
    enableAdjustment: Boolean,
    presetBus: PresetBus,
    handler: Handler,
    appLogger: PrivacyAppLoggerAccess
) : PresetImpl(rcPreset, presetKitService, tuningService, applicableSide, enableAdjustment, presetBus, handler, appLogger),
    CustomPreset {

    override val presetCustomization = Customization()

    override fun changeTracked(change: () -> Unit) {
        super.changeTracked(change)
        // This runs after the base class has applied the new core state, so deleteStatus already
        // reflects it. The setter fires an event only when the value actually flips.
        presetCustomization.canDelete = deleteStatus == PresetDeleteStatus.DELETABLE
    }

    /**
     * Deleting and renaming of this preset. [canDelete] follows the core's delete status.
     */
    inner class Customization : PresetCustomizationFeature {
        override val propertyChanged = RecurringEvent<Unit>()

        /**
         * Initialised from the delete status at construction, and refreshed after each tracked
         * change.
         */
        override var canDelete: Boolean = deleteStatus == PresetDeleteStatus.DELETABLE
            set(value) {
                if (field != value) {
                    field = value
                    propertyChanged.notify(Unit)
                }
            }

        override fun delete(onCompleted: (() -> Unit)?) = presetKitService.deleteCustomPresetAsync(id, onHandler(onCompleted))

        override fun update(name: String, onCompleted: () -> Unit) = rename(name, onCompleted)
    }
}
