/*
 * Serves the remote-control interface from in-memory state built once from a DemoModeInfo, without
 * talking to any device. State turns that info into per-program maps and mutable flows. The
 * service wraps these in feature objects that all follow ProgramFeature's active program id, so
 * switching program changes which stored value each flow reports. The interface properties expose
 * the features' flows, and the setters write back into the features or into State's flows. Every
 * feature that takes a scope shares one coroutine scope, and stop cancels it.
 */
package com.galvemex.mobileapps.application.demo.remotecontrol

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.demo.DefaultValueWithRange
import com.galvemex.mobileapps.application.demo.DemoDeviceServiceDelegate
import com.galvemex.mobileapps.application.demo.DemoModeInfo
import com.galvemex.mobileapps.application.demo.DemoModeProgramValue
import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobileapps.application.remotecontrol.StartedRemoteControlService
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import com.galvemex.mobilesdk.services.remotecontrol.FittingId
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlin.math.min

/**
 * Device properties come from a DemoDeviceServiceDelegate built from the same DemoModeInfo as
 * state. state is internal because VolumeRangeCollector reads volumeRangeByProgram from it while
 * collecting.
 */
class DemoRemoteControlService(internal val state: State) :
    StartedRemoteControlService,
    DeviceProperties by DemoDeviceServiceDelegate(state.demoModeInfo) {

    /**
     * Builds every feature's starting values once, keyed by program identifier (a Short). The
     * MutableStateFlow fields keep whatever the service's setters later write into them.
     */
    class State(
        val demoModeInfo: DemoModeInfo,
    ) {
        val programState = ProgramFeature.State(
            demoModeInfo.activeProgram,
            demoModeInfo.availablePrograms,
        )
        /**
         * Clarity, comfort and directionality each get a plain map from program id to value, with
         * no separate range map.
         */
        val clarityState = ProgramSpecificAdjustmentFeature.State(
            demoModeInfo.clarityAvailablePrograms.toMap(),
        )
        val comfortState = ProgramSpecificAdjustmentFeature.State(
            demoModeInfo.comfortAvailablePrograms.toMap(),
        )
        val directionalityState = ProgramSpecificAdjustmentFeature.State(
            demoModeInfo.directionalityAvailablePrograms.toMap(),
        )
        /**
         * Default values and ranges come from the same list, so both maps are keyed by the same
         * program ids.
         */
        val ambientBalanceState = ProgramSpecificRangeFeature.State(
            demoModeInfo.ambientAvailablePrograms.associateProgramIdWith { it.defaultValue },
            demoModeInfo.ambientAvailablePrograms.associateProgramIdWith { it.range },
        )
        val steeringOverrideState = MutableStateFlow(demoModeInfo.steeringOverrideState)
        /**
         * Takes the first device found on each side. A side with no device starts as null.
         */
        val micAttenuationStates = MutableStateFlow(
            SideRelatedPair(
                demoModeInfo.devices.firstOrNull { it.deviceKey.side == Side.LEFT }?.micAttenuationState,
                demoModeInfo.devices.firstOrNull { it.deviceKey.side == Side.RIGHT }?.micAttenuationState,
            ),
        )
        /**
         * Each program maps to a left/right pair of default volumes, built by
         * getVolumeValuesByProgram.
         */
        val volumeState = ProgramSpecificValueFeature.State(
            demoModeInfo.getVolumeValuesByProgram { it.defaultValue },
        )
        /**
         * A plain map, not a flow, so volume ranges stay fixed for the life of this State.
         * VolumeRangeCollector looks up the active program id here.
         */
        val volumeRangeByProgram = demoModeInfo.getVolumeValuesByProgram { it.range }
        val tinnitusState = ProgramSpecificRangeFeature.State(
            demoModeInfo.tinnitusAvailablePrograms.associateProgramIdWith { it.defaultValue },
            demoModeInfo.tinnitusAvailablePrograms.associateProgramIdWith { it.range },
        )
        /**
         * Defaults, ranges and presets are three maps, each keyed by the program ids in
         * equalizerInfo.
         */
        val equalizerState = ProgramSpecificValueEqualizerFeature.State(
            demoModeInfo.equalizerInfo.associateProgramIdWith { it.defaultValue },
            demoModeInfo.equalizerInfo.associateProgramIdWith { it.range },
            demoModeInfo.equalizerInfo.associateProgramIdWith { it.presets },
        )

        companion object {
            // Pairs the left and right device values for every program id found on either device.
            private fun <T> DemoModeInfo.getVolumeValuesByProgram(
                getValue: (DefaultValueWithRange<Double>) -> T
            ): PersistentMap<Short, SideRelatedPair<T>> {
                // Maps side to (program id to value). If two devices report the same side,
                // associate keeps the later one.
                val valuesBySide = devices
                    .associate { info ->
                        info.deviceKey.side to info.volumeAvailablePrograms
                            .associate { it.programIdentifier to getValue(it.value) }
                    }
                // Takes the union of program ids across sides. If left has {1, 2} and right has
                // {2, 3}, the ids are {1, 2, 3}. Program 1 gets (leftValue, null), program 2 gets
                // both values, and program 3 gets (null, rightValue).
                return valuesBySide.values
                    .fold(emptySet<Short>()) { programIds, values -> programIds + values.keys }
                    .associateWith { programId ->
                        SideRelatedPair(
                            left = valuesBySide[Side.LEFT]?.get(programId),
                            right = valuesBySide[Side.RIGHT]?.get(programId),
                        )
                    }.toPersistentHashMap()
            }

            // associate keeps the last entry when a program id repeats in the list.
            private fun <T, R> List<DemoModeProgramValue<T>>.associateProgramIdWith(valueTransform: (T) -> R): PersistentMap<Short, R> =
                associate { it.programIdentifier to valueTransform(it.value) }.toPersistentHashMap()

            private fun <T> List<DemoModeProgramValue<T>>.toMap(): PersistentMap<Short, T> =
                associate { it.programIdentifier to it.value }.toPersistentHashMap()
        }
    }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others. The scope lives
     * until stop cancels it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Must be created before the other features, because each of them follows its
     * activeProgramIdFlow.
     */
    private val programFeature = ProgramFeature(state.programState, coroutineScope)
    private val clarity = ProgramSpecificAdjustmentFeature(
        state.clarityState,
        programFeature.activeProgramIdFlow,
        coroutineScope,
    )
    private val comfort = ProgramSpecificAdjustmentFeature(
        state.comfortState,
        programFeature.activeProgramIdFlow,
        coroutineScope,
    )
    private val ambientBalance = ProgramSpecificRangeFeature(
        state.ambientBalanceState,
        programFeature.activeProgramIdFlow,
        coroutineScope,
    )
    private val tinnitusNoiser = ProgramSpecificRangeFeature(
        state.tinnitusState,
        programFeature.activeProgramIdFlow,
        coroutineScope,
    )
    /**
     * Volume and equalizer are built without the shared scope, unlike the features above.
     */
    private val volumeFeature = ProgramSpecificValueFeature(
        state.volumeState,
        programFeature.activeProgramIdFlow,
    )
    private val equalizerFeature = ProgramSpecificValueEqualizerFeature(
        state.equalizerState,
        programFeature.activeProgramIdFlow,
    )
    private val directionality = ProgramSpecificAdjustmentFeature(
        state.directionalityState,
        programFeature.activeProgramIdFlow,
        coroutineScope,
    )
    private val steeringOverrideFlow = state.steeringOverrideState.asStateFlow()

    override val activeProgram get() = programFeature.activeProgramFlow
    override val programs get() = programFeature.programsFlow
    override val activatablePrograms get() = programFeature.activatableProgramsFlow

    override val clarityControlValue get() = clarity.valueFlow
    override val clarityControlAvailable get() = clarity.featureAvailableFlow

    override val comfortControlValue get() = comfort.valueFlow
    override val comfortControlAvailable get() = comfort.featureAvailableFlow

    override val ambientBalanceValue get() = ambientBalance.valueFlow
    /**
     * filterNotNull drops emissions while the active program has no ambient balance range.
     */
    override val ambientBalanceRange get() = ambientBalance.rangeFlow.filterNotNull()
    override val ambientBalanceAvailable get() = ambientBalance.featureAvailableFlow

    override val directionalityControlValue get() = directionality.valueFlow
    override val directionalityControlAvailable get() = directionality.featureAvailableFlow

    override val steeringOverride get() = steeringOverrideFlow
    /**
     * A single-value flow of the availability fixed in DemoModeInfo; it does not change at
     * runtime.
     */
    override val steeringOverrideAvailable
        get() = flowOf(state.demoModeInfo.steeringOverrideAvailable)

    /**
     * True only when the configured mic attenuation feature state is Available.
     */
    override val micAttenuationAvailabilityState
        get() = flowOf(state.demoModeInfo.micAttenuationFeatureState == FeatureState.Available)

    /**
     * A read-only view of State's flow, so the setMuteState overloads show up here.
     */
    override val micAttenuationStates get() = state.micAttenuationStates.asStateFlow()

    /**
     * Each get wraps the volume feature's current-program pair in a new VolumeFlow.
     */
    override val volumeControlValue: Flow<SideRelatedPair<Double>>
        get() = VolumeFlow(volumeFeature.valueFlow.filterNotNull())
    /**
     * Built once during construction. Passing this is possible because VolumeRangeFlow only stores
     * it and reads service.state when collected. A program with no entry in volumeRangeByProgram
     * yields a pair of null ranges.
     */
    override val volumeControlRange: Flow<SideRelatedPair<Range<Double>>> =
        VolumeRangeFlow(programFeature.activeProgramIdFlow.filterNotNull(), this)
    override val volumeControlAvailable get() = volumeFeature.featureAvailableFlow

    override val tinnitusValue get() = tinnitusNoiser.valueFlow
    override val tinnitusRange get() = tinnitusNoiser.rangeFlow.filterNotNull()
    override val tinnitusAvailable get() = tinnitusNoiser.featureAvailableFlow

    override val equalizerBands get() = equalizerFeature.valueFlow.filterNotNull()
    /**
     * Only emits when the active program has an equalizer range entry.
     */
    override val equalizerBandsRange get() = equalizerFeature.activeProgramRanges.filterNotNull()
    override val equalizerAvailablePresets get() = equalizerFeature.activeProgramPresets
    override val equalizerControlAvailable get() = equalizerFeature.featureAvailableFlow

    override val windNoiseCancellerAvailable get() = flowOf(false)

    override val windNoiseCancellerStatus get() = flowOf(emptyMap<DeviceKey, Boolean>())

    override val dnnNoiseReductionAvailable get() = flowOf(false)
    override val dnnNoiseReductionValue get() = flowOf(null)

    override suspend fun setActiveProgram(program: Program) {
        programFeature.setActiveProgram(program)
    }

    override suspend fun setProgramName(program: Program, name: String) {
        programFeature.setProgramName(program, name)
    }

    override suspend fun resetProgramName(program: Program) {
        programFeature.resetProgramName(program)
    }

    override suspend fun addOptionalProgram(program: Program) {
        programFeature.addOptionalProgram(program)
    }

    override suspend fun removeOptionalProgram(program: Program) {
        programFeature.removeOptionalProgram(program)
    }

    override suspend fun setClarityControlValue(value: Double) {
        clarity.setValue(value)
    }

    override suspend fun setClarityControlPreviewValue(value: Double) {
        clarity.setPreviewValue(value)
    }

    override suspend fun setComfortControlValue(value: Double) {
        comfort.setValue(value)
    }

    override suspend fun setComfortControlPreviewValue(value: Double) {
        comfort.setPreviewValue(value)
    }

    override suspend fun setAmbientBalanceValue(value: Double) {
        ambientBalance.setValue(value)
    }

    override suspend fun resetAmbientBalanceValue() {
    }

    override suspend fun setDirectionalityControlValue(value: Double) {
        directionality.setValue(value)
    }

    override suspend fun setDirectionalityControlPreviewValue(value: Double) {
        directionality.setPreviewValue(value)
    }

    /**
     * Writing the MutableStateFlow directly updates steeringOverride, which is a view of the same
     * flow.
     */
    override suspend fun setSteeringOverrideValue(steeringOverrideState: SteeringOverrideState) {
        state.steeringOverrideState.value = steeringOverrideState
    }

    /**
     * Sets both sides, including a side that started as null because no device was found for it.
     */
    override suspend fun setMuteState(muteEnabled: Boolean) {
        state.micAttenuationStates.value = SideRelatedPair(
            left = muteEnabled,
            right = muteEnabled,
        )
    }

    /**
     * update is an atomic read-modify-write; the side not named keeps its current value.
     */
    override suspend fun setMuteState(muteEnabled: Boolean, side: Side) {
        state.micAttenuationStates.update {
            it.copy(
                left = if (side == Side.LEFT) muteEnabled else it.left,
                right = if (side == Side.RIGHT) muteEnabled else it.right,
            )
        }
    }

    override suspend fun setTinnitusValue(value: Double) {
        tinnitusNoiser.setValue(value)
    }

    /**
     * A null side in pair keeps the old value. Old (0.5, 0.7) with pair (0.3, null) becomes (0.3,
     * 0.7).
     */
    override suspend fun setVolume(pair: SideRelatedPair<Double>) {
        volumeFeature.updateValue { oldPair ->
            SideRelatedPair(
                left = pair.left ?: oldPair.left,
                right = pair.right ?: oldPair.right,
            )
        }
    }

    /**
     * Replaces only the left value of the active program's pair; setVolumeRight below mirrors
     * this.
     */
    override suspend fun setVolumeLeft(left: Double) {
        volumeFeature.updateValue { oldPair ->
            SideRelatedPair(
                left = left,
                right = oldPair.right,
            )
        }
    }

    override suspend fun setVolumeRight(right: Double) {
        volumeFeature.updateValue { oldPair ->
            SideRelatedPair(
                left = oldPair.left,
                right = right,
            )
        }
    }

    override suspend fun setEqualizerSteps(bandSteps: EqualizerBands) {
        equalizerFeature.setValue(bandSteps)
    }

    override suspend fun setEqualizerPreset(preset: EqualizerPresetType) {
        equalizerFeature.setPresetValue(preset)
    }

    override suspend fun resetEqualizerSteps() {
        equalizerFeature.reset()
    }

    override suspend fun setWindNoiseCancellerEnabled(deviceKey: DeviceKey, enabled: Boolean) {
    }

    override suspend fun getFittingId(deviceKey: DeviceKey): FittingId {
        return FittingId(0, 0)
    }

    override suspend fun setMediaSenseAutomatWorkingPointToSpeechOnly() {
    }

    override suspend fun setDnnNoiseReductionValue(value: Double) {
    }

    override suspend fun setDnnNoiseReductionPreviewValue(value: Double) {
    }

    /**
     * Reads the current value once through first(). It returns without a change if either side is
     * null. For example, (0.4, 0.6) becomes (0.4, 0.4), written through setVolume.
     */
    override suspend fun syncVolumeToLowest() {
        val volumeControlValue = volumeControlValue.first()
        val leftValue = volumeControlValue.left ?: return
        val rightValue = volumeControlValue.right ?: return
        val lowest = min(leftValue, rightValue)
        setVolume(SideRelatedPair(lowest, lowest))
    }

    override suspend fun resetVolume() {
    }

    /**
     * Cancels coroutines started in the shared scope by the features that received it.
     */
    override suspend fun stop() {
        coroutineScope.cancel()
    }
}
