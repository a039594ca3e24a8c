package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.PhonakDevices
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Service

/**
 * Obtained through BasicRemoteControlService.getAdvancedRemoteControlService, which may throw
 * SMException, so check advancedRemoteControlServiceAvailable first. Operations both declare
 * SMException and report through AsyncResult, so callers handle a synchronous throw as well as an
 * error result. Consult canReset, canSave and canUpdate before calling the matching operation.
 * When saveAsNewCustomProgram or replace reports CLOUD_SERVICE_CONFLICT, the custom program limit
 * is exceeded: offer the programs from getDeletableProgramsOnExceedingCustomProgramLimit and pass
 * the chosen one to replace. An empty list means no program can be deleted, so saving cannot
 * proceed that way. Being Disposable, the holder must dispose it when done.
 */
@PhonakDevices
interface AdvancedRemoteControlService : Service, Disposable {

    /**
     * Gets the bass adjustment feature.
     */
    val bass: BassModifier

    /**
     * Gets the treble adjustment feature.
     */
    val treble: TrebleModifier

    /**
     * Gets the middle adjustment feature.
     */
    val middle: MiddleModifier

    /**
     * Gets the speech focus adjustment feature.
     */
    val speechFocus: SpeechFocusModifier

    /**
     * Gets the volume adjustment feature.
     */
    val volume: VolumeModifier

    /**
     * Gets the noise reduction adjustment feature.
     */
    val noiseReduction: NoiseReductionModifier

    /**
     * Gets the soft loud noise adjustment feature.
     */
    val softLoudNoise: SoftLoudNoiseModifier

    /**
     * The base program type indicating the custom program this program is based on.
     */
    val baseProgramType: Observable<FittedProgramType>

    /**
     * Whether [resetActiveCustomProgram] can still be invoked.
     */
    val canReset: Observable<Boolean>

    /**
     * Whether [saveAsNewCustomProgram] can still be invoked.
     */
    val canSave: Observable<Boolean>

    /**
     * Whether [updateActiveCustomProgram] can still be invoked.
     */
    val canUpdate: Observable<Boolean>

    /**
     * Deletes the current custom program and creates a new one from current user adjustments.
     *
     * If this results in an error with type [SMError.ErrorType.CLOUD_SERVICE_CONFLICT] the result data
     * will contain the user-deletable programs as returned by [getDeletableProgramsOnExceedingCustomProgramLimit]
     *
     * @param name Name of the new custom program
     */
    @Throws(SMException::class)
    fun replace(programToDelete: Program, name: String, result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Discards all user adjustments made since the last time [saveAsNewCustomProgram]
     * or [updateActiveCustomProgram] was called.
     */
    @Throws(SMException::class)
    fun resetActiveCustomProgram(result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Saves all user adjustments to a new custom program with the given name on the device.
     *
     * If this results in an error with type [SMError.ErrorType.CLOUD_SERVICE_CONFLICT] the result data
     * will contain the user-deletable programs as returned by [getDeletableProgramsOnExceedingCustomProgramLimit]
     *
     * @param name Name of the custom program
     */
    @Throws(SMException::class)
    fun saveAsNewCustomProgram(name: String, result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Saves all user adjustments to the existing custom program.
     *
     * @param name Name of the custom program
     */
    @Throws(SMException::class)
    fun updateActiveCustomProgram(name: String, result: (AsyncResult<Unit, SMError>) -> Unit)


    /**
     * Returns a list of programs that can be deleted by the user.
     *
     * Call this when receiving a [SMError.ErrorType.CLOUD_SERVICE_CONFLICT] error for [saveAsNewCustomProgram]
     * or [replace].
     *
     * Note that the result may be an empty list indicating none of the current programs can be deleted.
     */
    @Throws(SMException::class)
    fun getDeletableProgramsOnExceedingCustomProgramLimit(): List<Program>
}
