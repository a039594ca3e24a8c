package com.galvemex.remotecontrol.implementation.features.presetKit

import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import kotlin.properties.Delegates

/**
 * What the presets of one kit share: whether adjusting is enabled and the sides that are served.
 * A change is announced through [changed].
 */
class PresetBus(enableAdjustment: Boolean, applicableSides: Set<Side>) {
    val changed = RecurringEvent<Unit>()

    var enableAdjustment: Boolean by Delegates.observable(enableAdjustment) { _, old, new ->
        if (old != new) changed.notify(Unit)
    }

    var applicableSides: Set<Side> by Delegates.observable(applicableSides) { _, old, new ->
        if (old != new) changed.notify(Unit)
    }
}
