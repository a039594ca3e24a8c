package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler
import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

/**
 * Creates the preset objects of a preset kit from the core's presets.
 */
interface PresetFactory {
    fun create(
        rcPreset: Preset,
        applicableSide: Set<Side>,
        enableAdjustment: Boolean,
        presetBus: PresetBus,
        handler: Handler,
        appLogger: PrivacyAppLoggerAccess
    ): PresetImpl
}
