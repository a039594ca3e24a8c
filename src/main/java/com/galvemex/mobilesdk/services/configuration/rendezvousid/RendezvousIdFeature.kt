/*
 * Declares a per-device read of the rendezvous id, returned as a String or an SMError through the
 * callback.
 */
package com.galvemex.mobilesdk.services.configuration.rendezvousid

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** Reads the rendezvous id of a device. */
interface RendezvousIdFeature : MonitoringSideDependentFeature {
    fun read(device: PairedDevice, result: (AsyncResult<String, SMError>) -> Unit)
}
