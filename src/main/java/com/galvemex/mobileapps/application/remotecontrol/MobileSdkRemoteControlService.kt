/*
 * Adapts the SDK's callback-based remote control service to the app's coroutine-based
 * StartedRemoteControlService. Each SDK observable is exposed as a Flow, and SDK programs are
 * mapped to app Program values on the way out. Each write method wraps one SDK call in
 * suspendForAsyncResult, passing the lambda's parameter to that call as its final argument.
 * Program writes go the other way: the app Program is matched by id against the SDK's current
 * program list to find the SDK object to send. The SDK service object is the only state, and every
 * member reads it directly.
 */
package com.galvemex.mobileapps.application.remotecontrol

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobileapps.application.devices.DeviceServiceDelegate
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.remotecontrol.program.mappers.toProgram
import com.galvemex.mobileapps.application.util.asDeviceKeyFlow
import com.galvemex.mobileapps.application.util.asFlow
import com.galvemex.mobileapps.application.util.pairedDevice
import com.galvemex.mobileapps.application.util.stop
import com.galvemex.mobileapps.application.util.suspendForAsyncResult
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.remotecontrol.AmbientBalanceModifier
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.ClarityControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.ComfortControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.DirectionalityControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBandsRange
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import com.galvemex.mobilesdk.services.remotecontrol.FittingId
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Wraps one BasicRemoteControlService; the DeviceProperties members are delegated to a
 * DeviceServiceDelegate built on that same service with the tag "RemoteControl".
 */
internal class MobileSdkRemoteControlService(
    private val basicRemoteControlService: BasicRemoteControlService
) : StartedRemoteControlService, DeviceProperties by DeviceServiceDelegate(basicRemoteControlService, "RemoteControl") {

    /**
     * A null active program stays null; any other value is converted with toProgram on each
     * emission.
     */
    override val activeProgram: Flow<Program?> =
        basicRemoteControlService.activeProgram.asFlow().map { it?.toProgram() }

    /**
     * Every emitted list is rebuilt element by element, so the Flow always carries app Program
     * values and never SDK ones.
     */
    override val programs: Flow<List<Program>> =
        basicRemoteControlService.programs.asFlow().map { list -> list.map { it.toProgram() } }

    override val activatablePrograms: Flow<List<Program>> =
        basicRemoteControlService.activatablePrograms.asFlow().map { list -> list.map { it.toProgram() } }

    /**
     * This initializer reads clarityControl, which is declared further down. That works because
     * clarityControl is a getter with no backing field that reads the constructor property, which
     * is already set at this point.
     */
    override val clarityControlValue: Flow<Double?> = clarityControl.value.asFlow()

    override val clarityControlAvailable: Flow<Boolean> = clarityControl.available.asFlow()

    override val comfortControlValue: Flow<Double?> = comfortControl.value.asFlow()

    override val comfortControlAvailable: Flow<Boolean> = comfortControl.available.asFlow()

    override val ambientBalanceValue: Flow<Double> = ambientBalanceControl.value.asFlow()

    override val ambientBalanceRange: Flow<Range<Double>> = ambientBalanceControl.range.asFlow()

    override val ambientBalanceAvailable: Flow<Boolean> = ambientBalanceControl.available.asFlow()

    override val directionalityControlValue: Flow<Double?> = directionalityControl.value.asFlow()

    override val directionalityControlAvailable: Flow<Boolean> = directionalityControl.available.asFlow()

    /**
     * Mic attenuation is the app's name for the SDK's mute feature; availability and states both
     * come from basicRemoteControlService.mute.
     */
    override val micAttenuationAvailabilityState: Flow<Boolean> = basicRemoteControlService.mute.available.asFlow()

    /**
     * Each emission is copied into a new SideRelatedPair from its left and right values, so the
     * two sides keep their positions.
     */
    override val micAttenuationStates: Flow<SideRelatedPair<Boolean>> =
        basicRemoteControlService.mute.muteEnabled.asFlow().map { SideRelatedPair<Boolean>(it.left, it.right) }

    override val tinnitusValue: Flow<Double> = basicRemoteControlService.tinnitusNoiser.value.asFlow()

    override val tinnitusRange: Flow<Range<Double>> = basicRemoteControlService.tinnitusNoiser.range.asFlow()

    override val tinnitusAvailable: Flow<Boolean> = basicRemoteControlService.tinnitusNoiser.available.asFlow()

    override val equalizerBands: Flow<EqualizerBands> =
        basicRemoteControlService.equalizerFeature.bandSteps.asFlow()

    override val equalizerBandsRange: Flow<EqualizerBandsRange> =
        basicRemoteControlService.equalizerFeature.ranges.asFlow()

    override val equalizerAvailablePresets: Flow<List<EqualizerPresetType>> =
        basicRemoteControlService.equalizerFeature.availablePresets.asFlow()

    override val equalizerControlAvailable: Flow<Boolean> =
        basicRemoteControlService.equalizerFeature.available.asFlow()

    override val windNoiseCancellerAvailable: Flow<Boolean> =
        basicRemoteControlService.windNoiseCancellerFeature.available.asFlow()

    /**
     * Unlike the other flows, this one uses asDeviceKeyFlow, so the values become a map with one
     * Boolean per DeviceKey rather than a single value.
     */
    override val windNoiseCancellerStatus: Flow<Map<DeviceKey, Boolean>> =
        basicRemoteControlService.windNoiseCancellerFeature.values.asDeviceKeyFlow()

    override val steeringOverride: Flow<SteeringOverrideState> = basicRemoteControlService.steeringOverride.state.asFlow()

    override val steeringOverrideAvailable: Flow<Boolean> = basicRemoteControlService.steeringOverride.available.asFlow()

    /**
     * Builds a new SideRelatedPair from the left and right of each emitted volume, keeping the
     * per-side order.
     */
    override val volumeControlValue: Flow<SideRelatedPair<Double>?> =
        basicRemoteControlService.vcVolume.value.asFlow().map { SideRelatedPair<Double>(it.left, it.right) }

    /**
     * The range is passed through unchanged, with one Range per side.
     */
    override val volumeControlRange: Flow<SideRelatedPair<Range<Double>>> = basicRemoteControlService.vcVolume.range.asFlow()

    override val volumeControlAvailable: Flow<Boolean> = basicRemoteControlService.vcVolume.available.asFlow()

    override val dnnNoiseReductionAvailable: Flow<Boolean> = basicRemoteControlService.dnnNoiseReductionFeature.available.asFlow()

    override val dnnNoiseReductionValue: Flow<Double> = basicRemoteControlService.dnnNoiseReductionFeature.value.asFlow()

    /**
     * This group of getters resolves the feature objects on each access rather than caching them,
     * so the flows and setters above always act on whatever the SDK service currently returns.
     */
    private val clarityControl: ClarityControlFeature
        get() = basicRemoteControlService.clarityControlFeature

    private val comfortControl: ComfortControlFeature
        get() = basicRemoteControlService.comfortControlFeature

    private val directionalityControl: DirectionalityControlFeature
        get() = basicRemoteControlService.directionalityControlFeature

    private val ambientBalanceControl: AmbientBalanceModifier
        get() = basicRemoteControlService.ambientBalance

    /**
     * The SDK Program type is written in full because the imported Program name refers to the
     * app's own type.
     */
    private val allPrograms: Observable<List<com.galvemex.mobilesdk.services.remotecontrol.Program>>
        get() = basicRemoteControlService.programs

    // Finds the SDK program with the same id as the app program
    private fun getMsdkProgram(appProgram: Program) = allPrograms.value.first { it.id == appProgram.id }

    /**
     * The SDK program is looked up inside the block, so a failed id lookup surfaces from this
     * suspending call.
     */
    override suspend fun setActiveProgram(program: Program) = suspendForAsyncResult {
        basicRemoteControlService.setActiveProgram(getMsdkProgram(program), it)
    }

    /**
     * Renames the SDK program that matches the app program's id; resetProgramName below sends the
     * same lookup to resetName.
     */
    override suspend fun setProgramName(program: Program, name: String) = suspendForAsyncResult {
        basicRemoteControlService.rename(getMsdkProgram(program), name, it)
    }

    override suspend fun resetProgramName(program: Program) = suspendForAsyncResult {
        basicRemoteControlService.resetName(getMsdkProgram(program), it)
    }

    /**
     * Both optional-program calls below resolve the SDK program by id exactly as setActiveProgram
     * does.
     */
    override suspend fun addOptionalProgram(program: Program) = suspendForAsyncResult {
        basicRemoteControlService.addOptionalAppProgram(getMsdkProgram(program), it)
    }

    override suspend fun removeOptionalProgram(program: Program) = suspendForAsyncResult {
        basicRemoteControlService.removeOptionalAppProgram(getMsdkProgram(program), it)
    }

    /**
     * Each control has a set method and a separate preview method that takes the same value and
     * goes to the feature's preview call. For example, dragging clarity to 0.4 can call the
     * preview method, and releasing it can then call setClarityControlValue(0.4).
     */
    override suspend fun setClarityControlValue(value: Double) = suspendForAsyncResult {
        clarityControl.set(value, it)
    }

    override suspend fun setClarityControlPreviewValue(value: Double) = suspendForAsyncResult {
        clarityControl.preview(value, it)
    }

    override suspend fun setComfortControlValue(value: Double) = suspendForAsyncResult {
        comfortControl.set(value, it)
    }

    override suspend fun setComfortControlPreviewValue(value: Double) = suspendForAsyncResult {
        comfortControl.preview(value, it)
    }

    override suspend fun setDirectionalityControlValue(value: Double) = suspendForAsyncResult {
        directionalityControl.set(value, it)
    }

    override suspend fun setDirectionalityControlPreviewValue(value: Double) = suspendForAsyncResult {
        directionalityControl.preview(value, it)
    }

    override suspend fun setSteeringOverrideValue(steeringOverrideState: SteeringOverrideState) = suspendForAsyncResult {
        basicRemoteControlService.steeringOverride.set(steeringOverrideState, it)
    }

    /**
     * Applies one state to both sides. For example, setMuteState(true) sends SideRelatedPair(true,
     * true).
     */
    override suspend fun setMuteState(muteEnabled: Boolean) = suspendForAsyncResult {
        basicRemoteControlService.mute.setMuteEnable(SideRelatedPair(muteEnabled, muteEnabled), it)
    }

    /**
     * This overload changes only the given side by choosing the SDK's side-specific setter; the
     * other side is not sent.
     */
    override suspend fun setMuteState(muteEnabled: Boolean, side: Side) = suspendForAsyncResult {
        when(side) {
            Side.LEFT  -> basicRemoteControlService.mute.setMuteEnableLeft(muteEnabled, it)
            Side.RIGHT -> basicRemoteControlService.mute.setMuteEnableRight(muteEnabled, it)
        }
    }

    /**
     * Copies the caller's pair into a new SideRelatedPair before handing it to the SDK.
     */
    override suspend fun setVolume(pair: SideRelatedPair<Double>) = suspendForAsyncResult {
        basicRemoteControlService.vcVolume.setValue(SideRelatedPair(pair.left, pair.right), it)
    }

    /**
     * setVolumeLeft and setVolumeRight each change one side only, with no value sent for the other
     * side.
     */
    override suspend fun setVolumeLeft(left: Double) = suspendForAsyncResult {
        basicRemoteControlService.vcVolume.setValueLeft(left, it)
    }

    override suspend fun setVolumeRight(right: Double) = suspendForAsyncResult {
        basicRemoteControlService.vcVolume.setValueRight(right, it)
    }

    /**
     * Sends a single SDK request and computes no target value here.
     */
    override suspend fun syncVolumeToLowest() = suspendForAsyncResult {
        basicRemoteControlService.syncVcVolumeToLowest(it)
    }

    @Throws(SMException::class)
    override suspend fun resetVolume() = suspendForAsyncResult {
        basicRemoteControlService.resetVolume(it)
    }

    override suspend fun setTinnitusValue(value: Double) = suspendForAsyncResult {
        basicRemoteControlService.tinnitusNoiser.setValue(value, it)
    }

    /**
     * There are two set overloads on the equalizer feature: this one takes explicit band steps,
     * and setEqualizerPreset passes a preset type instead.
     */
    override suspend fun setEqualizerSteps(bandSteps: EqualizerBands) = suspendForAsyncResult {
        basicRemoteControlService.equalizerFeature.set(bandSteps, it)
    }

    override suspend fun setEqualizerPreset(preset: EqualizerPresetType) = suspendForAsyncResult {
        basicRemoteControlService.equalizerFeature.set(preset, it)
    }

    override suspend fun resetEqualizerSteps() = suspendForAsyncResult {
        basicRemoteControlService.equalizerFeature.reset(it)
    }

    @Throws(SMException::class)
    override suspend fun setWindNoiseCancellerEnabled(deviceKey: DeviceKey, enabled: Boolean) = suspendForAsyncResult {
        // The DeviceKey is resolved once, before the branch, so enable and disable act on the same
        // device object.
        val device = deviceKey.pairedDevice()

        // run lets enable and disable be called on the feature directly. The enabled flag chooses
        // which of the two is called, and it is not forwarded as a value.
        basicRemoteControlService.windNoiseCancellerFeature.run {
            if (enabled) enable(device, it)
            else disable(device, it)
        }
    }

    /**
     * This is the only method here that returns data from the SDK. The FittingId read from the
     * resolved paired device becomes the result of the suspending call.
     */
    override suspend fun getFittingId(deviceKey: DeviceKey): FittingId  = suspendForAsyncResult {
        basicRemoteControlService.fittingIdFeature.read(deviceKey.pairedDevice(), it)
    }

    @Throws(SMException::class)
    override suspend fun setMediaSenseAutomatWorkingPointToSpeechOnly() = suspendForAsyncResult {
        basicRemoteControlService.setMediaSenseAutomatWorkingPointToSpeechOnly(it)
    }

    /**
     * Changes go through the AmbientBalanceModifier, while resetting goes through the
     * service-level resetAmbientBalance call further down.
     */
    override suspend fun setAmbientBalanceValue(value: Double) = suspendForAsyncResult {
        ambientBalanceControl.setValue(value, it)
    }

    /**
     * The set and preview methods for DNN noise reduction both go through
     * dnnNoiseReductionFeature, following the same pattern as the clarity, comfort and
     * directionality controls.
     */
    override suspend fun setDnnNoiseReductionValue(value: Double) = suspendForAsyncResult {
        basicRemoteControlService.dnnNoiseReductionFeature.set(value, it)
    }

    override suspend fun setDnnNoiseReductionPreviewValue(value: Double) = suspendForAsyncResult {
        basicRemoteControlService.dnnNoiseReductionFeature.preview(value, it)
    }

    @Throws(SMException::class)
    override suspend fun resetAmbientBalanceValue() = suspendForAsyncResult {
        basicRemoteControlService.resetAmbientBalance(it)
    }

    /**
     * Unlike the other writes, this does not use suspendForAsyncResult; it delegates to the
     * imported stop extension on the SDK service.
     */
    override suspend fun stop() = basicRemoteControlService.stop()
}
