package com.galvemex.mobilesdk.services.configuration.hearsystemidfeature

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** Reads the hearing-system id of a device, or of the set when no device is given. */
interface HearingSystemIdFeature : MonitoringSideDependentFeature {
    fun read(device: PairedDevice?, result: (AsyncResult<String, SMError>) -> Unit)
}
