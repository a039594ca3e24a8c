/*
 * Converts the SDK's per-side fitting data into the LDS form. Each side arrives as one flat list
 * of mixed FittingInfo items. The list extension walks that list once, sorts each item by its
 * subtype into one of nine typed lists, and converts the item's program key with
 * toLdsProgramInstanceKey. The pair extension runs that conversion for the left and the right side
 * to fill the LDS FittingInfos. The functions keep no state between calls, so they can be called
 * in any order and each call builds new lists.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.services.FittingInfos
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ClarityConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ComfortConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.DirectionalityConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.DnnNoiseReductionConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.FeedbackCancellerConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.FittingInfo
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ProgramInstanceKey
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ShockControlConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.WindNoiseCancellerConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.XDomEqualizerStep
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.XDomSituationDelta

/**
 * Converts both sides independently with the list extension below; nothing is shared or merged
 * between left and right, so a key present on only one side shows up only in that side's result.
 */
fun com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfos.toLdsFittingInfo(): FittingInfos {
    return FittingInfos(
        left = left.toLdsFittingInfo(),
        right = right.toLdsFittingInfo(),
    )
}

/**
 * Regroups a flat list by kind: an input of Clarity(key A), Comfort(key B), Clarity(key C) gives
 * clarityConfiguration [A, C] in input order, comfortConfiguration [B] and seven empty lists. An
 * empty input gives a FittingInfo whose nine lists are all empty, not null, and duplicate items
 * are kept as separate entries.
 */
fun List<com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo>.toLdsFittingInfo(): FittingInfo {
    // One accumulator per LDS field; they are local, so each call starts from empty lists.
    val clarityConfigurations: MutableList<ClarityConfiguration> =
        mutableListOf()
    val comfortConfigurations: MutableList<ComfortConfiguration> =
        mutableListOf()
    val directionalityConfigurations: MutableList<DirectionalityConfiguration> =
        mutableListOf()
    val dnnNoiseReductionConfigurations: MutableList<DnnNoiseReductionConfiguration> =
        mutableListOf()
    val feedbackCancellerConfigurations: MutableList<FeedbackCancellerConfiguration> =
        mutableListOf()
    val shockControlConfigurations: MutableList<ShockControlConfiguration> =
        mutableListOf()
    val windNoiseCancellerConfigurations: MutableList<WindNoiseCancellerConfiguration> =
        mutableListOf()
    val xDomEqualizerSteps: MutableList<XDomEqualizerStep> =
        mutableListOf()
    val xDomSituationDeltas: MutableList<XDomSituationDelta> =
        mutableListOf()

    // A single pass in list order, so the relative order of items of the same kind survives the
    // regrouping.
    this@toLdsFittingInfo.forEach {
        when (it) {
            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.ClarityConfiguration -> {
                // Each strength-based item keeps its strength as it is and only its program key is
                // converted; no range check or scaling happens here.
                clarityConfigurations.add(
                    ClarityConfiguration(
                        programInstanceKey = it.programInstanceKey.toLdsProgramInstanceKey(),
                        strength = it.strength,
                    )
                )
            }

            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.ComfortConfiguration -> {
                comfortConfigurations.add(
                    ComfortConfiguration(
                        programInstanceKey = it.programInstanceKey.toLdsProgramInstanceKey(),
                        strength = it.strength,
                    )
                )
            }

            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.DirectionalityConfiguration -> {
                directionalityConfigurations.add(
                    DirectionalityConfiguration(
                        programInstanceKey = it.programInstanceKey.toLdsProgramInstanceKey(),
                        strength = it.strength,
                    )
                )
            }

            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.DnnNoiseReductionConfiguration -> {
                dnnNoiseReductionConfigurations.add(
                    DnnNoiseReductionConfiguration(
                        programInstanceKey = it.programInstanceKey.toLdsProgramInstanceKey(),
                        strength = it.strength,
                    )
                )
            }

            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.FeedbackCancellerConfiguration -> {
                feedbackCancellerConfigurations.add(
                    FeedbackCancellerConfiguration(
                        programInstanceKey = it.programInstanceKey.toLdsProgramInstanceKey(),
                        strength = it.strength,
                    )
                )
            }

            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.ShockControlConfiguration -> {
                shockControlConfigurations.add(
                    ShockControlConfiguration(
                        programInstanceKey = it.programInstanceKey.toLdsProgramInstanceKey(),
                        strength = it.strength,
                    )
                )
            }

            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.WindNoiseCancellerConfiguration -> {
                windNoiseCancellerConfigurations.add(
                    WindNoiseCancellerConfiguration(
                        programInstanceKey = it.programInstanceKey.toLdsProgramInstanceKey(),
                        strength = it.strength,
                    )
                )
            }

            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.XDomEqualizerStep -> {
                // Equalizer steps and situation deltas carry a values collection instead of a
                // strength, and it is passed straight into the LDS field equalizerStepValues; the
                // same goes for deltaValues below.
                xDomEqualizerSteps.add(
                    XDomEqualizerStep(
                        programInstanceKey = it.programInstanceKey.toLdsProgramInstanceKey(),
                        equalizerStepValues = it.values,
                    )
                )
            }

            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.XDomSituationDelta -> {
                xDomSituationDeltas.add(
                    XDomSituationDelta(
                        programInstanceKey = it.programInstanceKey.toLdsProgramInstanceKey(),
                        deltaValues = it.values,
                    )
                )
            }
        }
    }

    // The accumulators are handed to the LDS object directly; each field name is singular but
    // holds the whole list of that kind, possibly empty.
    return FittingInfo(
        clarityConfiguration = clarityConfigurations,
        comfortConfiguration = comfortConfigurations,
        directionalityConfiguration = directionalityConfigurations,
        dnnNoiseReductionConfiguration = dnnNoiseReductionConfigurations,
        feedbackCancellerConfiguration = feedbackCancellerConfigurations,
        shockControlConfiguration = shockControlConfigurations,
        windNoiseCancellerConfiguration = windNoiseCancellerConfigurations,
        xDomEqualizerStep = xDomEqualizerSteps,
        xDomSituationDelta = xDomSituationDeltas,
    )
}

/** The same program instance in the LDS form. */
internal fun com.galvemex.mobilesdk.services.asyncremotesupport.ProgramInstanceKey.toLdsProgramInstanceKey(): ProgramInstanceKey =
    ProgramInstanceKey(programType, instanceNumber)
