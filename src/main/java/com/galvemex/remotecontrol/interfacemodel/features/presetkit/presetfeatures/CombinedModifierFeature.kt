package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

/**
 * A modifier with one level for both sides.
 */
interface CombinedModifierFeature<L, P> : ModifierFeature<L, P> {
    override val level: SideRelated.Combined<L?>
}
