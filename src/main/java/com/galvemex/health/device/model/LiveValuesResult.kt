/*
 * Collects a device's live values into one result, and each field is nullable so that any subset
 * of them may be present while the rest stay null.
 */
package com.galvemex.health.device.model

import com.galvemex.communicationtypes.generated.LiveActivityTime
import com.galvemex.communicationtypes.generated.LiveAmbientClassification
import com.galvemex.communicationtypes.generated.LiveEnergyExpenditureV2
import com.galvemex.communicationtypes.generated.LiveRunningDistance
import com.galvemex.communicationtypes.generated.LiveStepCount
import com.galvemex.communicationtypes.generated.LiveWalkingDistance
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.health.utils.SAMLiveStreamingTime

/**
 * The ambient and streaming fields use the same types as SAMLiveAmbientAndStreamingTimeResponse,
 * so that response's two values can be placed here unchanged.
 */
data class LiveValuesResult(
    val samUsageTime: TimeInSeconds?,
    val samStepCount: LiveStepCount?,
    val samWalkingDistance: LiveWalkingDistance?,
    val samRunningDistance: LiveRunningDistance?,
    val samEnergy: LiveEnergyExpenditureV2?,
    val samActivityTime: LiveActivityTime?,
    val samAmbientTime: LiveAmbientClassification?,
    val samStreamingTime: SAMLiveStreamingTime?
)
