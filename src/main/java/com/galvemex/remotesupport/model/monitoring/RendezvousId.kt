package com.galvemex.remotesupport.model.monitoring

import com.galvemex.remotesupport.common.dto.RendezvousIdRead
import com.galvemex.remotesupport.manager.monitoring.MonitoringManager
import com.galvemex.remotesupport.manager.monitoring.RendezvousIdListener

/** The rendezvous ids (the rooms of remote support) the monitoring manager last read from the devices. */
class RendezvousId(monitoringManager: MonitoringManager) : RendezvousIdListener {
    /** Rendezvous id by device serial number; reads that failed are left out. */
    @Volatile
    var rendezvousIds: Map<String, String> = emptyMap()
        private set

    init {
        monitoringManager.addListener(this)
    }

    override fun readRendezvousIdCompleted(responseMap: Map<String, RendezvousIdRead>) {
        rendezvousIds = responseMap.filterValues { !it.hasError() }.mapValues { it.value.rendezvousId() }
    }
}
