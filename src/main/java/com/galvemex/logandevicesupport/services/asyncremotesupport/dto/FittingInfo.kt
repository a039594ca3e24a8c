/*
 * Serializable data carrying fitting changes for one side, where every change names its program by
 * a ProgramInstanceKey holding a type value and an instance number. FittingInfoConverter matches
 * that key against ProgramType.intValue and the instance number of the device's program instances,
 * and turns each change into device object content.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.Serializable

/** Identifies a fitted program by its type value and instance number. */
@Serializable
data class ProgramInstanceKey(
    val programType: Int,
    val instanceNumber: Short,
)

/** The fitting changes for one side, by kind; every list may be empty. */
@Serializable
data class FittingInfo(
    val clarityConfiguration: List<ClarityConfiguration> = emptyList(),
    val comfortConfiguration: List<ComfortConfiguration> = emptyList(),
    val directionalityConfiguration: List<DirectionalityConfiguration> = emptyList(),
    val dnnNoiseReductionConfiguration: List<DnnNoiseReductionConfiguration> = emptyList(),
    val feedbackCancellerConfiguration: List<FeedbackCancellerConfiguration> = emptyList(),
    val shockControlConfiguration: List<ShockControlConfiguration> = emptyList(),
    val windNoiseCancellerConfiguration: List<WindNoiseCancellerConfiguration> = emptyList(),
    val xDomEqualizerStep: List<XDomEqualizerStep> = emptyList(),
    val xDomSituationDelta: List<XDomSituationDelta> = emptyList(),
)

/**
 * strength is a Double; FittingInfoConverter wraps it in Q0_7 inside a single AbsoluteStrength
 * element.
 */
@Serializable
data class DirectionalityConfiguration(val programInstanceKey: ProgramInstanceKey, val strength: Double)

@Serializable
data class DnnNoiseReductionConfiguration(val programInstanceKey: ProgramInstanceKey, val strength: Double)

@Serializable
data class FeedbackCancellerConfiguration(val programInstanceKey: ProgramInstanceKey, val strength: Double)

@Serializable
data class ShockControlConfiguration(val programInstanceKey: ProgramInstanceKey, val strength: Double)

@Serializable
data class WindNoiseCancellerConfiguration(val programInstanceKey: ProgramInstanceKey, val strength: Double)

/**
 * All step values go, in order, into one XDomEqSteps element at the program's scenario context.
 */
@Serializable
data class XDomEqualizerStep(val programInstanceKey: ProgramInstanceKey, val equalizerStepValues: List<Byte>)

/**
 * Each delta becomes one XDomainValue of a single XDomChar, written at the program's first
 * situation.
 */
@Serializable
data class XDomSituationDelta(val programInstanceKey: ProgramInstanceKey, val deltaValues: List<Double>)
