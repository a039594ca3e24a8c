package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.nativemonitoring.device.CrosIdentification
import com.galvemex.nativemonitoring.device.DeviceDescriptor
import com.galvemex.nativemonitoring.device.HearingSystemType
import com.galvemex.nativemonitoring.device.Side
import kotlinx.coroutines.flow.StateFlow

/** A mobile-core device descriptor as the monitoring component reads it. */
internal data class MonitoringDeviceDescriptorImpl(
    override val baseProductId: String,
    override val crosIdentification: StateFlow<CrosIdentification>,
    override val hearingSystemType: HearingSystemType,
    override val productId: String,
    override val serialNumber: String,
    override val side: Side,
) : DeviceDescriptor
