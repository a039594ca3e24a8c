/*
 * createPayload runs inside runCatching, so a change whose program cannot be resolved ends as a
 * failed Result carrying a FittingInfoException instead of a thrown error. Local helpers look up
 * each change's program in availableInstances. Every kind of change is then mapped in a fixed
 * order, and the lists are concatenated into one payload. The first failing lookup stops the
 * mapping, so a failure returns no objects at all and never a partial list.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ClarityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.ComfortControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DirectionalityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DnnNoiseReductionControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.XDomChar
import com.galvemex.communicationtypes.generated.XDomEqStepTableDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqSteps
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.communicationtypes.semantictypes.XDomainValue
import com.galvemex.logandevicesupport.FittingInfoErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.samobjectutils.ModelArrayDeviceObject
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.FittingInfo
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ProgramInstanceKey
import com.galvemex.logandevicesupport.utilities.toPublic

/** A fitting change that cannot be applied, with the LDS error to report. */
class FittingInfoException(val error: LDSError) : Exception(error.message)

/**
 * Turns the fitting changes of one side into the device objects that store them: each strength
 * goes into its table at the program's scenario (one element), equalizer steps into the step table
 * at the program's scenario context, and situation deltas at the program's first situation.
 * A change for a program the device does not offer fails the whole side.
 */
internal object FittingInfoConverter {
    /**
     * Any exception raised inside, not only FittingInfoException, is captured in the returned
     * Result.
     */
    fun createPayload(
        fittingInfos: FittingInfo,
        availableInstances: List<ProgramInstance>,
        activeInstance: ProgramInstance,
        privacyLogger: PrivacyLogger,
    ): Result<List<DeviceObject>> = runCatching {
        // Matches on programType.intValue and instance. With duplicates the first listed instance
        // wins, and no match throws ProgramListError. It runs once per change and scans the list
        // each time.
        fun program(key: ProgramInstanceKey) = availableInstances.firstOrNull {
            it.programType.intValue == key.programType && it.instance == key.instanceNumber
        } ?: throw FittingInfoException(LDSError.FittingInfoError(FittingInfoErrorReason.ProgramListError))

        // A program found without a scenarioKey fails with the same ProgramListError as an unknown
        // program, so the error does not tell the two cases apart.
        fun scenario(key: ProgramInstanceKey) = program(key).scenarioKey?.value
            ?: throw FittingInfoException(LDSError.FittingInfoError(FittingInfoErrorReason.ProgramListError))

        // Every strength becomes a one-element array, so each table object covers only the
        // program's scenario entry.
        fun strength(value: Double) = arrayOf(AbsoluteStrength(Q0_7(value)))

        // Only the keyName of activeInstance is logged, and it is marked public.
        privacyLogger.debug("FittingInfoConverter", "Converting fitting changes; active program ${activeInstance.keyName}".toPublic())
        with(fittingInfos) {
            // Example: a feedback canceller change of 0.25 for key (type 2, instance 1), whose
            // instance has scenarioKey 4, becomes a FEEDBACK_CANCELLER_STRENGTH_TABLE object with
            // selector ElementSelector(1, 4). Empty lists add nothing, so an empty FittingInfo
            // gives an empty payload.
            clarityConfiguration.map { ClarityControlStrengthTableDeviceObject(strength(it.strength), scenario(it.programInstanceKey)) } +
                comfortConfiguration.map { ComfortControlStrengthTableDeviceObject(strength(it.strength), scenario(it.programInstanceKey)) } +
                directionalityConfiguration.map { DirectionalityControlStrengthTableDeviceObject(strength(it.strength), scenario(it.programInstanceKey)) } +
                dnnNoiseReductionConfiguration.map { DnnNoiseReductionControlStrengthTableDeviceObject(strength(it.strength), scenario(it.programInstanceKey)) } +
                feedbackCancellerConfiguration.map { ModelArrayDeviceObject(DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE, strength(it.strength), scenario(it.programInstanceKey)) } +
                shockControlConfiguration.map { ModelArrayDeviceObject(DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE, strength(it.strength), scenario(it.programInstanceKey)) } +
                windNoiseCancellerConfiguration.map { ModelArrayDeviceObject(DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE, strength(it.strength), scenario(it.programInstanceKey)) } +
                xDomEqualizerStep.map {
                    // Uses identifier rather than scenarioKey, so an equalizer change succeeds for
                    // a program without a scenarioKey as long as the program exists.
                    XDomEqStepTableDeviceObject(arrayOf(XDomEqSteps(it.equalizerStepValues.toTypedArray())), program(it.programInstanceKey).identifier.value)
                } +
                xDomSituationDelta.map {
                    // A null or empty situationKeys fails the side; situations after the first one
                    // are not written.
                    val situation = program(it.programInstanceKey).situationKeys?.firstOrNull()?.value
                        ?: throw FittingInfoException(LDSError.FittingInfoError(FittingInfoErrorReason.ProgramListError))
                    // One XDomChar holding every delta in order, placed at element position
                    // situation.
                    ModelArrayDeviceObject(DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE, arrayOf(XDomChar(it.deltaValues.map { value -> XDomainValue(value) }.toTypedArray())), situation)
                }
        }
    }
}
