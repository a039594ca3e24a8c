/*
 * Builds the concrete preset object for a Preset record, choosing the implementation class from
 * the record's presetType. Every branch receives the same arguments: the record, the two services
 * held by the factory, the sides it applies to, the adjustment flag, the bus, the handler and the
 * logger. Because the when is used as an expression with no else branch, the compiler requires it
 * to cover every PresetType.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler
import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.PresetType
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

class PresetFactoryImpl(
    private var presetKitService: PresetKitService,
    private var tuningService: TuningService
) :
    PresetFactory {
    override fun create(
        rcPreset: Preset,
        applicableSide: Set<Side>,
        enableAdjustment: Boolean,
        presetBus: PresetBus,
        handler: Handler,
        appLogger: PrivacyAppLoggerAccess
    ): PresetImpl {
        // For example, a record whose presetType is CUSTOM_PRESET yields a CustomPresetImpl, and
        // adding a PresetType constant stops this expression compiling until a matching branch is
        // added.
        return when (rcPreset.presetType) {
            PresetType.FITTED_PRESET -> FittedPresetImpl(
                rcPreset,
                presetKitService,
                tuningService,
                applicableSide,
                enableAdjustment,
                presetBus,
                handler,
                appLogger
            )
            PresetType.FACTORY_PRESET -> FactoryPresetImpl(
                rcPreset,
                presetKitService,
                tuningService,
                applicableSide,
                enableAdjustment,
                presetBus,
                handler,
                appLogger
            )
            PresetType.CUSTOM_PRESET -> CustomPresetImpl(
                rcPreset,
                presetKitService,
                tuningService,
                applicableSide,
                enableAdjustment,
                presetBus,
                handler,
                appLogger
            )
        }
    }
}
