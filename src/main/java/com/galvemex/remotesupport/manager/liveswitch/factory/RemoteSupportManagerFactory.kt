package com.galvemex.remotesupport.manager.liveswitch.factory

import android.content.Context
import com.galvemex.remotesupport.common.logging.PrivacyLogger
import com.galvemex.remotesupport.manager.conference.ConferenceManager
import com.galvemex.remotesupport.manager.ds.conference.ConferenceManagerDS
import com.galvemex.remotesupport.manager.ds.fitting.FittingManagerDS
import com.galvemex.remotesupport.manager.ds.presence.PresenceManagerDS
import com.galvemex.remotesupport.manager.fitting.FittingManager
import com.galvemex.remotesupport.manager.liveswitch.report.FittingSessionReportingFacility
import com.galvemex.remotesupport.manager.presence.PresenceManager

/**
 * The managers of a remote-support session. The conference and fitting managers of LiveSwitch
 * are not in the sources, so the session runs on the DS managers (WebSync presence, IceLink
 * conference and fitting channel), which share one WebSync client. Their logs reach [log]
 * through the model's Factory; the DS managers report no fitting-session participants.
 */
@Suppress("UNUSED_PARAMETER")
class RemoteSupportManagerFactory(
    context: Context,
    log: PrivacyLogger,
    fittingSessionReportingFacility: FittingSessionReportingFacility,
) {
    val conferenceManager: ConferenceManager = ConferenceManagerDS(context)
    val fittingManager: FittingManager = FittingManagerDS()
    val presenceManager: PresenceManager = PresenceManagerDS()
}
