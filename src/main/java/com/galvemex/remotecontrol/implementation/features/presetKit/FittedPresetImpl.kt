/*
 * A fitted preset. Every constructor argument is forwarded unchanged to PresetImpl, and the class
 * adds no behavior of its own beyond implementing the FittedPreset interface.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler
import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FittedPreset
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

class FittedPresetImpl(
    rcPreset: Preset,
    presetKitService: PresetKitService,
    tuningService: TuningService,
    applicableSide: Set<Side>,
    enableAdjustment: Boolean,
    presetBus: PresetBus,
    handler: Handler,
    appLogger: PrivacyAppLoggerAccess
) : PresetImpl(rcPreset, presetKitService, tuningService, applicableSide, enableAdjustment, presetBus, handler, appLogger),
    FittedPreset
