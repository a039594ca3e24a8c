/*
 * Classifies a Program by its programType and by the sourceType of its optional
 * streamingSourceInfo, giving yes/no checks. isDynamicStreamingProgram combines four of these
 * checks. isTCoilProgram goes through getFittedProgramType, which reduces both fitted and
 * optional-app program types to one FittedProgramType. When streamingSourceInfo is null, each
 * streaming check is false, because the safe call yields null and null never equals an enum
 * constant.
 */
package com.galvemex.mobileapps.application.util

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

/**
 * isTCoilProgram tests membership in this list after converting the program type to a
 * FittedProgramType.
 */
val tCoilFittedProgramTypes = listOf(
    FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE,
    FittedProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE
)

/**
 * Fitted programs match on the enum and optional-app programs match on the name string, so both
 * forms of the program count.
 */
fun Program.isMediaSenseOsProgram(): Boolean =
    when (programType) {
        is ProgramType.Fitted -> (programType as ProgramType.Fitted).type == FittedProgramType.MEDIA_SENSE_OS
        is ProgramType.OptionalApp -> (programType as ProgramType.OptionalApp).name == "MEDIA_SENSE_OS"
        else -> false
    }

fun Program.isRogerProgram(): Boolean =
    streamingSourceInfo?.sourceType == StreamingSourceType.ROGER_ADULT_03 ||
            streamingSourceInfo?.sourceType == StreamingSourceType.ROGER_SCHOOL_02

fun Program.isAirStreamMicProgram(): Boolean =
    streamingSourceInfo?.sourceType == StreamingSourceType.AIR_STREAM_MIC

fun Program.isTCoilProgram(): Boolean =
    tCoilFittedProgramTypes.contains(this.programType.getFittedProgramType())

fun Program.isBluetoothHfp(): Boolean =
    streamingSourceInfo?.sourceType == StreamingSourceType.BLUETOOTH_HFP

fun Program.isAutomaticProgram(): Boolean = (programType as? ProgramType.Fitted)?.type ==
        FittedProgramType.AUTO

fun Program.isDynamicStreamingProgram(): Boolean =
    isMediaSenseOsProgram() || isRogerProgram() || isAirStreamMicProgram() || isBluetoothHfp()

fun Program.isNotDetectedProgram(): Boolean =
    streamingSourceInfo?.sourceType == StreamingSourceType.NONE

/**
 * Program types other than Fitted or OptionalApp also yield UNDEFINED, so isTCoilProgram returns
 * false for them instead of throwing.
 */
fun ProgramType.getFittedProgramType(): FittedProgramType =
    when (this) {
        is ProgramType.Fitted -> this.type
        is ProgramType.OptionalApp -> {
            // Optional app names that are not known fitted program types map to UNDEFINED
            try {
                // valueOf needs an exact, case-sensitive match with a constant name; for example,
                // the name "MEDIA_SENSE_OS" gives FittedProgramType.MEDIA_SENSE_OS.
                FittedProgramType.valueOf(name)
            } catch (ignore: IllegalArgumentException) {
                FittedProgramType.UNDEFINED
            }
        }
        else -> FittedProgramType.UNDEFINED
    }
