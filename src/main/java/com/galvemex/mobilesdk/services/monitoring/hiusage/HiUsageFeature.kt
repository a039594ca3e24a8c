package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.features.model.hiUsage.HiUsageObject
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** How long the hearing instruments were used in each category of situations. */
@UnitronDevices
interface HiUsageFeature : MonitoringSideDependentFeature {
    fun read(result: (AsyncResult<Map<PairedDevice, HiUsage>, SMError>) -> Unit)
}

/** The usage of one device, read from its logan monitoring service. */
class HiUsage internal constructor(internal val ldsHiUsage: HiUsageObject)
