/*
 * Pairs a live ambient classification with a live streaming time so both come back as one
 * response.
 */
package com.galvemex.health.device.dto

import com.galvemex.communicationtypes.generated.LiveAmbientClassification
import com.galvemex.health.utils.SAMLiveStreamingTime

data class SAMLiveAmbientAndStreamingTimeResponse(
    val ambientTime: LiveAmbientClassification,
    val streamingTime: SAMLiveStreamingTime
)
