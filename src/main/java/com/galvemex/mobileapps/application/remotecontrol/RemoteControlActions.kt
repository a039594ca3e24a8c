/*
 * Declares the write side of remote control: suspend commands that change hearing-device settings
 * such as clarity, comfort, ambient balance, directionality, volume, mute, tinnitus, equalizer,
 * noise reduction and programs, plus a query for a device's fitting ID. Callers get an instance as
 * the receiver of RemoteControlManager.whileStarted, so these commands are issued inside that
 * block, while the matching state is read from the flows on RemoteControlManager. Several settings
 * have two setters that take the same Double: a preview setter and a plain one.
 */
package com.galvemex.mobileapps.application.remotecontrol

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceActions
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import com.galvemex.mobilesdk.services.remotecontrol.FittingId
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState

interface RemoteControlActions : DeviceActions {

    suspend fun setClarityControlPreviewValue(value: Double)

    suspend fun setClarityControlValue(value: Double)

    suspend fun setComfortControlPreviewValue(value: Double)

    suspend fun setComfortControlValue(value: Double)

    suspend fun setAmbientBalanceValue(value: Double)

    @Throws(SMException::class)
    suspend fun resetAmbientBalanceValue()

    suspend fun setDirectionalityControlPreviewValue(value: Double)

    suspend fun setDirectionalityControlValue(value: Double)

    suspend fun setSteeringOverrideValue(steeringOverrideState: SteeringOverrideState)

    /**
     * Two overloads: this one targets a single Side, while the one below takes no side.
     */
    suspend fun setMuteState(muteEnabled: Boolean, side: Side)

    suspend fun setMuteState(muteEnabled: Boolean)

    /**
     * Sets both sides from one SideRelatedPair; the two setters below each take one side's value.
     */
    suspend fun setVolume(pair: SideRelatedPair<Double>)

    suspend fun setVolumeLeft(left: Double)

    suspend fun setVolumeRight(right: Double)

    suspend fun syncVolumeToLowest()

    @Throws(SMException::class)
    suspend fun resetVolume()

    suspend fun setTinnitusValue(value: Double)

    suspend fun setEqualizerPreset(preset: EqualizerPresetType)

    suspend fun resetEqualizerSteps()

    suspend fun setEqualizerSteps(bandSteps: EqualizerBands)

    @Throws(SMException::class)
    suspend fun setMediaSenseAutomatWorkingPointToSpeechOnly()

    suspend fun setProgramName(program: Program, name: String)

    suspend fun resetProgramName(program: Program)

    @Throws(SMException::class)
    suspend fun setWindNoiseCancellerEnabled(deviceKey: DeviceKey, enabled: Boolean)

    suspend fun setDnnNoiseReductionPreviewValue(value: Double)

    suspend fun setDnnNoiseReductionValue(value: Double)

    suspend fun setActiveProgram(program: Program)

    suspend fun addOptionalProgram(program: Program)

    suspend fun removeOptionalProgram(program: Program)

    suspend fun getFittingId(deviceKey: DeviceKey): FittingId
}
