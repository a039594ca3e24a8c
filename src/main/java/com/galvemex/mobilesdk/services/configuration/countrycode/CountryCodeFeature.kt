/*
 * Declares a per-device read of the country code, delivered through a callback as either a String
 * result or an SMError.
 */
package com.galvemex.mobilesdk.services.configuration.countrycode

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** Reads the country code a device is set to. */
interface CountryCodeFeature : MonitoringSideDependentFeature {
    fun read(device: PairedDevice, result: (AsyncResult<String, SMError>) -> Unit)
}
