package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.PhonakDevices
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceService

/**
 * API for accessing basic remote control functions such as program selection and simple adjustments.
 */
interface BasicRemoteControlService : DeviceService {

    /**
     * Gets external tinnitus noiser adjustment feature.
     */
    val tinnitusNoiser: TinnitusNoiserModifier

    /**
     * Gets the "Ambient Balance" adjustment feature.
     */
    val ambientBalance: AmbientBalanceModifier

    /**
     * Gets the "Cros Balance" adjustment feature.
     */
    val crosBalance: CrosBalanceModifier

    /**
     * Gets the "Wind Noise Canceller" adjustment feature.
     */
    @UnitronDevices
    val windNoiseCancellerFeature: WindNoiseCancellerFeature

    /**
     * Gets the persistency feature.
     */
    val persistency: PersistencyFeature

    /**
     * Gets the "Fitting ID" feature.
     */
    @UnitronDevices
    val fittingIdFeature: FittingIdFeature

    /**
     * Get the "Steering Override" feature
     */
    @UnitronDevices
    val steeringOverride: SteeringOverrideFeature

    /**
     * Gets the "Progressive Levels" feature.
     */
    val progressiveLevels: ProgressiveLevelsModifier

    /**
     * Get the DNN Noise Reduction feature
     */
    @UnitronDevices
    val dnnNoiseReductionFeature: DnnNoiseReductionFeature

    /**
     * Get the "Clarity Control" feature.
     */
    @UnitronDevices
    val clarityControlFeature: ClarityControlFeature

    /**
     * Get the directionality control feature.
     */
    @UnitronDevices
    val directionalityControlFeature: DirectionalityControlFeature

    /**
     * Get the comfort control feature.
     */
    @UnitronDevices
    val comfortControlFeature: ComfortControlFeature

    /**
     * Get the "Mute" feature.
     */
    val mute: MuteFeature

    /**
     * Get the vc volume modifier.
     */
    val vcVolume: VcVolumeModifier

    /**
     * Get the equalizer feature for A-LINE streaming.
     */
    @UnitronDevices
    val equalizerFeature: EqualizerFeature

    /**
     * All programs available on the device, including built-in default programs, fitted custom programs,
     * optional app programs and user-created custom programs. Programs that are deactivated in the
     * fitting software will not be included.
     */
    val programs: Observable<List<Program>>

    /**
     * Programs that are activatable from the list of *all available* programs (see [programs]).
     * Most of the time this includes the same programs as [programsOnToggle] but there are some exceptions
     * such as [Program.TINNITUS] that may be contained in the program list but aren't activatable directly
     * and thus won't show up in [activatablePrograms].
     */
    val activatablePrograms: Observable<List<Program>>

    /**
     * All programs that the user should be able to toggle between through the device, e.g. soundcard buttons.
     */
    val programsOnToggle: Observable<List<Program>>

    /**
     * Currently active program.
     */
    val activeProgram: Observable<Program?>

    /**
     * Marks given [program] as active, de-activating any other active program.
     */
    fun setActiveProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /**
     * Resets name of [program]
     *
     * Only supported for:
     *  - [Program.CUSTOM_ONE]
     *  - [Program.CUSTOM_TWO]
     */
    @UnitronDevices
    fun resetName(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /**
     * Renames a program.
     *
     * For optional app programs this renames the optional app program.
     *
     * For custom apps this sets the descriptive name of a custom program.
     * If there is currently no descriptive name set (or if it is set to the default name, which can be reset using
     * [resetName]) this method will fail when trying to rename the program. For unknown custom program names the
     * SMError.ErrorType.INVALID_ARGUMENTS is thrown.
     *
     * For other programs the following error occurs: SMError.ErrorType.UNSUPPORTED_DEVICE_CONFIGURATION.
     */
    fun rename(program: Program, name: String, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /**
     * Resets program volume of all programs to defaults (0dB).
     */
    @UnitronDevices
    fun resetVolume(result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Reset Program Volume to VolumeSteps = 0 for all programs.
     */
    @Throws(SMException::class)
    fun resetVolumeStepTable(result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Resets ambient balance to default.
     */
    @UnitronDevices
    fun resetAmbientBalance(result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /**
     * Gets the noise reduction modifier.
     */
    @PhonakDevices
    val noiseReductionModifier : NoiseReductionModifier

    /**
     * Gets the advanced remote control service.
     */
    @PhonakDevices
    @Throws(SMException::class)
    fun getAdvancedRemoteControlService() : AdvancedRemoteControlService

    /**
     * Check if the AdvancedRemoteControlService feature is available
     */
    val advancedRemoteControlServiceAvailable : Observable<Boolean>

    /**
     * Set mediasense automat working point to "speech only".
     */
    @UnitronDevices
    fun setMediaSenseAutomatWorkingPointToSpeechOnly(result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /**
     * Adds optional app program for given [program] and activates it.
     *
     * This allows the ACR app to modify the set of activatable programs.
     */
    @UnitronDevices
    fun addOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /**
     * Removes an optional app program in case there was one set by [addOptionalAppProgram].
     */
    @UnitronDevices
    fun removeOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /**
     * Removes app programs from device.
     */
    @PhonakDevices
    @Throws(SMException::class)
    fun delete(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /**
     * Syncs the vc volume to its lowest value.
     */
    @UnitronDevices
    fun syncVcVolumeToLowest(result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}
