package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * A modifier of a preset. Its [level] values are changed in place and take effect when the preset
 * applies its changes; a side whose level is null has no such modifier.
 */
interface ModifierFeature<L, P> : Feature<P, RecurringEvent<P>> {
    val level: SideRelated<L?>
}
