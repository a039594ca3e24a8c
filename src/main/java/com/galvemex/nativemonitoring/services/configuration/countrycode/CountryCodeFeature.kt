package com.galvemex.nativemonitoring.services.configuration.countrycode

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads the country code stored in the shared client data of a device.
 */
interface CountryCodeFeature : SideDependentFeature {
    suspend fun read(serialNumber: String): Result<String>
}
