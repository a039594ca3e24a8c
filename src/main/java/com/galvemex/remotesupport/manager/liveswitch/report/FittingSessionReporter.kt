/*
 * Reports a participant's start and stop to a FittingSessionReportingFacility, keyed by a channel
 * ID and rid that callers must set beforehand. start and stop reach the facility only when both
 * values are set; otherwise they log an error instead, and reset clears both so later calls log
 * again until new values are set.
 */
package com.galvemex.remotesupport.manager.liveswitch.report

import com.galvemex.remotesupport.common.logging.PrivacyLogger
import com.galvemex.remotesupport.common.utils.toPrivate
import com.galvemex.remotesupport.common.utils.toPublic

class FittingSessionReporter(val facility: FittingSessionReportingFacility, var log: PrivacyLogger) {
    companion object {
        private const val TAG = "FittingSessionReportingFacility"
    }
    private var channelId: String? = null
    private var rid: String? = null

    fun start() {
        if (channelId != null && rid != null) {
            // The key joins both values with a dot, e.g. channelId "c1" and rid "r7" give "c1.r7".
            facility.logParticipantEventStarted("$channelId.$rid")
        } else {
            log.error(TAG, "start() channelId:".toPublic(), channelId.toPrivate(), "rid:".toPublic(), rid.toPrivate())
        }
    }

    fun stop() {
        if (channelId != null && rid != null) {
            facility.logParticipantEventStopped("$channelId.$rid")
        } else {
            log.error(TAG, "stop() channelId:".toPublic(), channelId.toPrivate(), "rid:".toPublic(), rid.toPrivate())
        }
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun setRid(rid: String) {
        this.rid = rid
    }

    fun reset() {
        channelId = null
        rid = null
    }
}
