package com.galvemex.remotecontrol.implementation.features.preset.featureTypes

import com.galvemex.remotecontrol.BinauralOptionalLevel
import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CombinedModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.IndividualModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierFeature
import java.util.UUID

/**
 * A modifier of a preset with its level objects of type [L], made by [create] from the core's
 * levels and read back by [valueOf]. The levels are kept and updated in place; a change of a level,
 * or a side gaining or losing the modifier, is announced through [propertyChanged].
 */
abstract class ModifierFeatureImpl<L>(
    private val create: (Level) -> L,
    private val valueOf: (L) -> Double,
) : ModifierFeature<L, Unit>, Updatable<BinauralOptionalLevel?>
    where L : Cascadeable<Unit, RecurringEvent<Unit>>, L : Updatable<Level> {

    override val propertyChanged = RecurringEvent<Unit>()
    private val followed = mutableMapOf<L, UUID>()

    /** The levels to send to the core. */
    abstract fun toDjinni(): BinauralOptionalLevel

    protected fun djinniLevel(level: L?): Level? = level?.let { Level(valueOf(it)) }

    /** The level object for [from]: the [old] one updated, a new one, or null without a level. */
    protected fun updated(old: L?, from: Level?): L? = when {
        from == null -> {
            old?.let { level -> followed.remove(level)?.let { token -> level.propertyChanged.unregister(token) } }
            null
        }
        old != null -> old.also { it.update(from) }
        else -> create(from).also { level ->
            followed[level] = level.propertyChanged.register { propertyChanged.notify(Unit) }
        }
    }
}

class IndividualModifierFeatureImpl<L>(levels: BinauralOptionalLevel?, create: (Level) -> L, valueOf: (L) -> Double) :
    ModifierFeatureImpl<L>(create, valueOf), IndividualModifierFeature<L, Unit>
    where L : Cascadeable<Unit, RecurringEvent<Unit>>, L : Updatable<Level> {

    override var level: SideRelated.Individual<L?> = SideRelated.Individual(null, null)
        private set

    init {
        update(levels)
    }

    override fun update(from: BinauralOptionalLevel?) {
        val left = updated(level.lvalue, from?.leftLevel)
        val right = updated(level.rvalue, from?.rightLevel)
        if (left !== level.lvalue || right !== level.rvalue) {
            level = SideRelated.Individual(left, right)
            propertyChanged.notify(Unit)
        }
    }

    override fun toDjinni() = BinauralOptionalLevel(djinniLevel(level.lvalue), djinniLevel(level.rvalue))
}

/**
 * One level for both sides; it is sent to the sides the core gave the modifier for.
 */
class CombinedModifierFeatureImpl<L>(levels: BinauralOptionalLevel?, create: (Level) -> L, valueOf: (L) -> Double) :
    ModifierFeatureImpl<L>(create, valueOf), CombinedModifierFeature<L, Unit>
    where L : Cascadeable<Unit, RecurringEvent<Unit>>, L : Updatable<Level> {

    override var level: SideRelated.Combined<L?> = SideRelated.Combined(null)
        private set
    private var sides = Pair(false, false)

    init {
        update(levels)
    }

    override fun update(from: BinauralOptionalLevel?) {
        sides = Pair(from?.leftLevel != null, from?.rightLevel != null)
        val value = updated(level.value, from?.leftLevel ?: from?.rightLevel)
        if (value !== level.value) {
            level = SideRelated.Combined(value)
            propertyChanged.notify(Unit)
        }
    }

    override fun toDjinni() = djinniLevel(level.value).let {
        BinauralOptionalLevel(it.takeIf { sides.first }, it.takeIf { sides.second })
    }
}
