/*
 * Implements the advanced remote control on top of a preset adjustment in the remote-control core.
 * The constructor captures the preset once, registers for its property changes and opens the
 * adjustment. update() recomputes service state, the can-flags and the seven tone modifiers on
 * every change. Replace, save, update and reset run only through whileRunning. Each success path
 * ends in completed(), which opens a new custom preset change before reporting. stop and dispose
 * end the adjustment, and dispose also unregisters the listener.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.DisposableServiceImpl
import com.galvemex.mobilesdk.services.common.internal.FeatureImpl
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.remotecontrol.AdvancedRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.BassModifier
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.MiddleModifier
import com.galvemex.mobilesdk.services.remotecontrol.NoiseReductionModifier
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.SoftLoudNoiseModifier
import com.galvemex.mobilesdk.services.remotecontrol.SpeechFocusModifier
import com.galvemex.mobilesdk.services.remotecontrol.TrebleModifier
import com.galvemex.mobilesdk.services.remotecontrol.VolumeModifier
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level

/** A tone modifier of the adjusted preset; available while the preset has it. */
internal class AdjustmentModifierImpl(handler: Handler) : FeatureImpl<Level>(handler), BassModifier, TrebleModifier,
    MiddleModifier, SpeechFocusModifier, VolumeModifier, NoiseReductionModifier, SoftLoudNoiseModifier {
    /**
     * No extra work on update; the values come from the service calling update with the preset's
     * level.
     */
    override fun onFeatureUpdated() = Unit
}

/**
 * The advanced remote control of Phonak devices: an adjustment of the preset active when it is built.
 * It starts the adjustment at once (STARTING), is RUNNING while the preset reports it STARTED and
 * STOPPED once the preset stops it. The changes since the last save are held as a custom preset change
 * of the core, which a reset cancels.
 */
internal class AdvancedRemoteControlServiceImpl(
    handler: Handler,
    private val remoteControl: RemoteControl,
    @Suppress("unused") connectionService: InternalConnectionService,
    private val programs: Observable<List<Program>>,
) : DisposableServiceImpl(handler), AdvancedRemoteControlService {
    /**
     * Captured once. With no kit or no active preset, the service starts STOPPED, whileRunning
     * refuses every action, and stop succeeds at once.
     */
    private val preset: Preset? = remoteControl.presetKit?.value?.active
    val serviceState = Observable(if (preset == null) ServiceState.STOPPED else ServiceState.STARTING, handler)

    /**
     * Seven separate instances of one class, each fed its own preset level in update().
     */
    override val bass = AdjustmentModifierImpl(handler)
    override val treble = AdjustmentModifierImpl(handler)
    override val middle = AdjustmentModifierImpl(handler)
    override val speechFocus = AdjustmentModifierImpl(handler)
    override val volume = AdjustmentModifierImpl(handler)
    override val noiseReduction = AdjustmentModifierImpl(handler)
    override val softLoudNoise = AdjustmentModifierImpl(handler)
    /**
     * UNDEFINED when there is no preset; otherwise update() keeps it in step with the preset.
     */
    override val baseProgramType = Observable(preset?.baseProgramType?.toProgramType() ?: FittedProgramType.UNDEFINED, handler)
    /**
     * The three flags start false and are set in update() from whether the adjustment has STARTED.
     */
    override val canReset = Observable(false, handler)
    override val canSave = Observable(false, handler)
    override val canUpdate = Observable(false, handler)

    /**
     * Initializers run in declaration order, so this listener is in place before init starts the
     * adjustment. The token is kept for dispose to unregister.
     */
    private val presetToken = preset?.propertyChanged?.register { handler.asyncCond { update() } }

    init {
        // The adjustment is started first, then a custom preset change is opened to collect the
        // edits.
        preset?.startAdjustment()
        preset?.customPresetCloneable?.enterCustomPresetChange()
        // Queued once here, so the flags and modifiers are set even if no property event follows.
        handler.asyncCond { update() }
    }

    private fun update() {
        // An update that arrives after dispose leaves every state untouched.
        if (disposed) return
        // A null preset counts as not running.
        val running = preset?.adjustmentState == AdjustmentState.STARTED
        // Traced cases: STARTING with the core STARTED gives RUNNING; RUNNING or STOPPING with the
        // core no longer STARTED gives STOPPED; STARTING with the core not yet STARTED stays
        // STARTING. STOPPED is never left, even if the core starts again.
        when (serviceState.value) {
            ServiceState.STARTING -> if (running) serviceState.value = ServiceState.RUNNING
            ServiceState.RUNNING, ServiceState.STOPPING -> if (!running) serviceState.value = ServiceState.STOPPED
            ServiceState.STOPPED -> Unit
        }
        canReset.value = running
        canSave.value = running
        // A fitted preset can be saved or reset, but it can be updated only as a CustomPreset that
        // has a customization.
        canUpdate.value = running && (preset as? CustomPreset)?.presetCustomization != null
        preset?.let { baseProgramType.value = it.baseProgramType.toProgramType() }
        // Each modifier gets the matching level; speechFocus is fed from focus and softLoudNoise
        // from softLoudSounds.
        bass.update(preset?.bass, preset)
        treble.update(preset?.treble, preset)
        middle.update(preset?.middle, preset)
        speechFocus.update(preset?.focus, preset)
        volume.update(preset?.volume, preset)
        noiseReduction.update(preset?.noiseReduction, preset)
        softLoudNoise.update(preset?.softLoudSounds, preset)
    }

    /** Runs [work] with the adjusted preset while RUNNING, else reports why not. */
    private fun whileRunning(call: String, result: (AsyncResult<Unit, SMError>) -> Unit, work: (Preset) -> Unit) =
        asyncCondCheckDisposed(TAG, call) {
            val preset = preset
            // Refusal is reported through result with InvalidState rather than thrown, so work
            // never runs in STARTING, STOPPING or STOPPED.
            if (serviceState.value != ServiceState.RUNNING || preset == null) {
                result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot $call, reason: service not running."))))
            } else {
                work(preset)
            }
        }

    /** Reports success on the handler once the core completed, starting a new change from there. */
    private fun completed(preset: Preset, result: (AsyncResult<Unit, SMError>) -> Unit): () -> Unit = {
        handler.asyncCond {
            // A fresh change is opened before success is reported, so edits made after the
            // callback go into a new change.
            preset.customPresetCloneable.enterCustomPresetChange()
            result(AsyncResult.Success(Unit))
        }
    }

    /**
     * The program is looked up by id among every preset of the kit, not just the active one. A
     * blank name is reported before deletability, so a blank name for an undeletable program gives
     * the name error. Only once delete completes is the adjusted preset cloned under the new name.
     */
    @Throws(SMException::class)
    override fun replace(programToDelete: Program, name: String, result: (AsyncResult<Unit, SMError>) -> Unit) =
        whileRunning("replace()", result) { preset ->
            val customization = (remoteControl.presetKit?.value?.presets?.find { it.id == programToDelete.id } as? CustomPreset)
                ?.presetCustomization
            val error = validateName(name)
            when {
                error != null -> result(AsyncResult.Failure(error))
                customization == null || !customization.canDelete -> result(AsyncResult.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.Unsupported("Cannot replace, reason: program not deletable."))))
                else -> customization.delete { preset.customPresetCloneable.cloneAsCustomPreset(name, completed(preset, result)) }
            }
        }

    /**
     * Only RUNNING is checked here, not canReset.
     */
    @Throws(SMException::class)
    override fun resetActiveCustomProgram(result: (AsyncResult<Unit, SMError>) -> Unit) =
        whileRunning("resetActiveCustomProgram()", result) { preset ->
            preset.customPresetCloneable.cancelCustomPresetChange()
            // Pending edits are dropped, then completed() is invoked at once, which opens a new
            // change and reports success.
            completed(preset, result)()
        }

    /**
     * Nothing reaches the core for a blank name; otherwise the adjusted preset is cloned as a new
     * custom program.
     */
    @Throws(SMException::class)
    override fun saveAsNewCustomProgram(name: String, result: (AsyncResult<Unit, SMError>) -> Unit) =
        whileRunning("saveAsNewCustomProgram()", result) { preset ->
            val error = validateName(name)
            if (error != null) result(AsyncResult.Failure(error))
            else preset.customPresetCloneable.cloneAsCustomPreset(name, completed(preset, result))
        }

    /**
     * The name error takes precedence over the check that the active preset is custom.
     */
    @Throws(SMException::class)
    override fun updateActiveCustomProgram(name: String, result: (AsyncResult<Unit, SMError>) -> Unit) =
        whileRunning("updateActiveCustomProgram()", result) { preset ->
            val customization = (preset as? CustomPreset)?.presetCustomization
            val error = validateName(name)
            when {
                error != null -> result(AsyncResult.Failure(error))
                customization == null -> result(AsyncResult.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.Unsupported("Cannot update, reason: active program is not a custom program."))))
                else -> customization.update(name, completed(preset, result))
            }
        }

    /**
     * Throws instead of using a callback, and runs without the handler.
     */
    @Throws(SMException::class)
    override fun getDeletableProgramsOnExceedingCustomProgramLimit(): List<Program> {
        throwIfDisposed(TAG, "getDeletableProgramsOnExceedingCustomProgramLimit()")
        // A missing kit gives an empty list.
        val ids = remoteControl.presetKit?.value?.deletablePresetsOnExceedingBaseProgramLimit.orEmpty().map { it.id }
        // Keeps the order of programs; a deletable preset with no matching Program is left out.
        return programs.value.filter { it.id in ids }
    }

    /** Stops the adjustment; the service is STOPPED once the core has stopped it. */
    fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) = asyncCondCheckDisposed(TAG, "stop()") {
        val preset = preset
        // Already STOPPED, or no preset: success at once, with no core call.
        if (serviceState.value == ServiceState.STOPPED || preset == null) {
            result?.invoke(AsyncResult.Success(Unit))
            return@asyncCondCheckDisposed
        }
        // Set before the core call, so update() moves to STOPPED if the core stops first. The
        // completion sets STOPPED again, then reports.
        serviceState.value = ServiceState.STOPPING
        preset.stopAdjustment(AdjustmentState.STOPPED_USER_REQUEST) {
            handler.asyncCond {
                serviceState.value = ServiceState.STOPPED
                result?.invoke(AsyncResult.Success(Unit))
            }
        }
    }

    /**
     * The disposed check makes a second dispose do nothing.
     */
    override fun dispose() = syncCond(handler) {
        if (!disposed) {
            // Stops an adjustment that is not yet STOPPED, without waiting for the core to finish.
            if (serviceState.value != ServiceState.STOPPED) preset?.stopAdjustment(AdjustmentState.STOPPED_USER_REQUEST)
            presetToken?.let { preset?.propertyChanged?.unregister(it) }
            // The listener is unregistered before the base dispose runs.
            super.dispose()
        }
    }

    /**
     * Kept public so callers can check a name first: "  " fails with InvalidArgument, "A" passes.
     */
    companion object {
        /** A program name must hold a visible character; returns the error for a name that does not. */
        fun validateName(name: String): SMError? =
            if (name.isBlank()) SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument("Program name must not be blank.")) else null
    }
}
