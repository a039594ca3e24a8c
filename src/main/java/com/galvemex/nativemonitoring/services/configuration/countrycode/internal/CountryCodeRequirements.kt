/*
 * Declares the files the country code feature needs a device to provide: only the shared client
 * data file.
 */
package com.galvemex.nativemonitoring.services.configuration.countrycode.internal

import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
import com.galvemex.nativemonitoring.device.fileaccess.FileName

internal object CountryCodeRequirements : FeatureRequirements {
    override val fileNames: List<FileName> = listOf(
        FileName.SHARED_CLIENT_DATA
    )
}
