package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.remotesupport.manager.liveswitch.report.FittingSessionReportingFacility

/**
 * Reports the participants of a fitting session to the SDK's log under [tag]; the participant
 * ("channelId.rid") is private data.
 */
internal class FittingSessionReportingFacilityImpl(private val tag: String) : FittingSessionReportingFacility {
    override fun logParticipantEventStarted(participant: String) =
        PrivacyLoggerImpl.info(tag, Public("Fitting session participant started:"), Private(participant))

    override fun logParticipantEventStopped(participant: String) =
        PrivacyLoggerImpl.info(tag, Public("Fitting session participant stopped:"), Private(participant))
}
