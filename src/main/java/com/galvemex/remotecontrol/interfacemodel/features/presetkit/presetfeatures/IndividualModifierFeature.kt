package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

/**
 * A modifier with a level for each side.
 */
interface IndividualModifierFeature<L, P> : ModifierFeature<L, P> {
    override val level: SideRelated.Individual<L?>
}
