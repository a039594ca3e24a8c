package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.utilities.Observable

/** A group of features over one set of devices; it follows the devices' connections while started. */
interface LDSService {
    val devices: Set<LDSDevice>
    val serviceState: Observable<ServiceState>

    fun start()

    fun stop()
}

enum class ServiceState {
    STOPPED,
    STARTING,
    RUNNING,
}
