/*
 * Declares a per-device feature that also offers an on-demand read of one paired device's license
 * information.
 */
package com.galvemex.mobilesdk.services.monitoring.rogerlicense

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo

/** The Roger license information of each device. */
interface RogerLicenseInfoFeature : MonitoringSideDependentFeature {
    /**
     * Returns nothing; the outcome comes only through result, as an AsyncResult.
     */
    fun read(device: PairedDevice, result: (AsyncResult<RogerLicenseInfo, SMError>) -> Unit)
}
