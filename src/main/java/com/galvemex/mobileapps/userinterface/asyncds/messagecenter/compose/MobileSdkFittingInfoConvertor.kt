/*
 * Converts remote fitting API records into the mobile SDK's FittingInfos, split into a left list
 * and a right list. Records are filtered by side, and each record's SAM object data entries are
 * flattened into individual FittingInfo values. Equalizer step and situation delta tables map
 * entry by entry to their SDK counterparts. Strength configuration tables first pick an SDK
 * constructor from the table's type, then apply it to each entry's program key and strength.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.ClarityConfiguration
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.ComfortConfiguration
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.DirectionalityConfiguration
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.DnnNoiseReductionConfiguration
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.FeedbackCancellerConfiguration
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.ShockControlConfiguration
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.WindNoiseCancellerConfiguration
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfos
import com.galvemex.mobilesdk.services.asyncremotesupport.ProgramInstanceKey
import kotlin.reflect.KFunction2

object MobileSdkFittingInfoConvertor {
    /**
     * The receiver list is scanned once per side; left goes first and right second into
     * FittingInfos, and records with any other side value appear in neither list.
     */
    fun List<RemoteFittingApi.FittingInfo>.toMobileSdkFittingInfos(): FittingInfos =
        FittingInfos(
            getFittingInfoListForSide(Side.LEFT),
            getFittingInfoListForSide(Side.RIGHT),
        )

    /**
     * Output order follows record order, then each record's samObjectsData order, then entry order
     * within a table; a side with no matching records yields an empty list.
     */
    private fun List<RemoteFittingApi.FittingInfo>.getFittingInfoListForSide(side: Side): List<FittingInfo> =
        this.filter { it.side == side }
            .flatMap { it.samObjectsData.flatMap { toFittingInfoList(it) } }

    /**
     * The when has no else branch yet is used as an expression, so the compiler forces every
     * SamObjectData subtype to be handled here.
     */
    private fun toFittingInfoList(samObjectData: RemoteFittingApi.SamObjectData): List<FittingInfo> =
        when (samObjectData) {
            is RemoteFittingApi.SamObjectData.XDomEqStepTable ->
                samObjectData.xDomEqSteps.map {
                    FittingInfo.XDomEqualizerStep(
                        programInstanceKey = it.programInstanceKey,
                        values = it.values,
                    )
                }

            is RemoteFittingApi.SamObjectData.XDomSituationDeltaTable ->
                samObjectData.xDomSituationDeltas.map {
                    FittingInfo.XDomSituationDelta(
                        programInstanceKey = it.programInstanceKey,
                        values = it.values,
                    )
                }

            is RemoteFittingApi.SamObjectData.StrengthConfigurationTable -> {
                // Resolved once per table, since every entry in a table shares its type.
                val constructor = getMobileSdkFittingInfoConstructor(samObjectData.type)
                samObjectData.strengthConfigurations.map {
                    // Arguments are positional: program key first, strength second, matching the
                    // KFunction2 parameter order.
                    constructor(
                        it.programInstanceKey,
                        it.strength,
                    )
                }
            }
        }

    /**
     * Each strength type maps to exactly one configuration class; for example, a Clarity table
     * with two entries yields two ClarityConfiguration values.
     */
    private fun getMobileSdkFittingInfoConstructor(type: RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType): KFunction2<ProgramInstanceKey, Double, FittingInfo> =
        when (type) {
            RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.Directionality -> ::DirectionalityConfiguration
            RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.DnnNoiseReduction -> ::DnnNoiseReductionConfiguration
            RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.Comfort -> ::ComfortConfiguration
            RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.Clarity -> ::ClarityConfiguration
            RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.WindNoiseCanceller -> ::WindNoiseCancellerConfiguration
            RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.ShockControl -> ::ShockControlConfiguration
            RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.FeedbackCanceller -> ::FeedbackCancellerConfiguration
        }
}
