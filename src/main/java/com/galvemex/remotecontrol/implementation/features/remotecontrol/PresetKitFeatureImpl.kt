/*
 * Keeps the interface-model view of the preset kit in step with the core. The object registers
 * itself as a kit observer at construction. Each kit the core reports is posted to handler and
 * applied there, unless tearDown has already run. Applying a kit reuses preset objects by id,
 * creates the others through the factory, detaches those that vanished, and announces only the
 * properties that changed. The kit-wide adjustment switch and the served sides are held in one
 * PresetBus that every preset listens to.
 */
package com.galvemex.remotecontrol.implementation.features.remotecontrol

import android.os.Handler
import com.galvemex.remotecontrol.PresetKit
import com.galvemex.remotecontrol.PresetKitObserver
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetBus
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetFactory
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetImpl
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public

/**
 * The preset kit: follows the core's kit from construction until [tearDown]. Each new kit is
 * applied on [handler]; presets that stay keep their objects and are updated in place.
 */
internal class PresetKitFeatureImpl(
    private val appLogger: PrivacyAppLoggerAccess,
    private val presetKitService: PresetKitService,
    private val presetFactory: PresetFactory,
    enableAdjustment: Boolean,
    private val handler: Handler,
    applicableSides: Set<Side>,
) : PresetKitFeature, PresetKitObserver {

    override val propertyChanged = RecurringEvent<PresetKitFeatureTrackableProperty>()
    private val presetBus = PresetBus(enableAdjustment, applicableSides)
    /**
     * Set by tearDown and checked on handler, so a kit posted before teardown but run after it is
     * dropped.
     */
    private var tornDown = false

    override var presets: List<PresetImpl> = emptyList()
        private set
    override var active: PresetImpl? = null
        private set
    override var toggleSequenceOrdering: List<Int> = emptyList()
        private set
    override var deletablePresetsOnExceedingBaseProgramLimit: List<PresetImpl> = emptyList()
        private set

    /** Whether the presets may be adjusted; the presets follow at once. */
    var enablePresetAdjustment: Boolean
        get() = presetBus.enableAdjustment
        set(value) {
            // PresetBus notifies only when the value changes, and each preset then refreshes
            // itself.
            presetBus.enableAdjustment = value
        }

    init {
        presetKitService.registerPresetKitObserver(this)
    }

    fun setApplicableSides(sides: Set<Side>) {
        presetBus.applicableSides = sides
    }

    fun tearDown() {
        tornDown = true
        presetKitService.unregisterPresetKitObserver(this)
        // Detaching stops each current preset from following the bus, so later changes of the
        // adjustment switch or the sides reach none of them.
        presets.forEach { it.detach() }
    }

    override fun presetKitChanged(presetKit: PresetKit) {
        handler.post { if (!tornDown) apply(presetKit) }
    }

    private fun apply(kit: PresetKit) {
        val changed = mutableSetOf<PresetKitFeatureTrackableProperty>()
        val old = presets.associateBy { it.id }
        // An existing preset with the same id is updated in place and keeps its identity; any
        // other id gets a new object built with the current bus settings.
        val new = kit.presets.map { rcPreset ->
            old[rcPreset.id]?.also { it.update(rcPreset) } ?: presetFactory.create(
                rcPreset, presetBus.applicableSides, presetBus.enableAdjustment, presetBus, handler, appLogger
            )
        }
        (old.values - new.toSet()).forEach { it.detach() }
        // The list is replaced only if its length or the identity of any element changed, so a
        // reordering counts but an in-place update of the same objects does not.
        if (new.size != presets.size || new.zip(presets).any { (a, b) -> a !== b }) {
            presets = new
            changed += PresetKitFeatureTrackableProperty.Presets
        }
        // The first preset that reports itself active wins; if none does, active becomes null.
        val newActive = new.firstOrNull { it.isActive }
        if (newActive !== active) {
            active = newActive
            changed += PresetKitFeatureTrackableProperty.Active
        }
        if (kit.toggleSequenceOrdering != toggleSequenceOrdering) {
            // The core's list is stored as a copy.
            toggleSequenceOrdering = kit.toggleSequenceOrdering.toList()
            changed += PresetKitFeatureTrackableProperty.ToggleSequenceOrdering
        }
        // Ids are mapped to the current preset objects, and an id with no preset in the new list
        // is dropped.
        val deletable = kit.deletablePresetsOnExceedingBaseProgramLimit.mapNotNull { id -> new.firstOrNull { it.id == id } }
        if (deletable != deletablePresetsOnExceedingBaseProgramLimit) {
            deletablePresetsOnExceedingBaseProgramLimit = deletable
            changed += PresetKitFeatureTrackableProperty.DeletablePresetsOnExceedingBaseProgramLimit
        }
        // All changes from one kit arrive as a single event, and an unchanged kit sends none.
        if (changed.isNotEmpty()) {
            appLogger.logMessage(MessageSeverity.DEBUG, "PresetKitFeatureImpl", Public("Preset kit changed: $changed, active: $active."))
            propertyChanged.notify(changed)
        }
    }

    override fun toString() = "PresetKitFeatureImpl(presets=${presets.size}, active=$active)"
}
