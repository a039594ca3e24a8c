package com.galvemex.remotesupport.manager.liveswitch.report

/**
 * Reports when a participant, named "channelId.rid", starts and stops taking part in a fitting session.
 */
interface FittingSessionReportingFacility {
    fun logParticipantEventStarted(participant: String)

    fun logParticipantEventStopped(participant: String)
}
