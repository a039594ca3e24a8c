/*
 * Lists the one file, shared client data, that HearingSystemIdFeatureImpl passes as requirements
 * to its default SideDependentFeatureImpl.
 */
package com.galvemex.nativemonitoring.services.configuration.hearingsystemid.internal

import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
import com.galvemex.nativemonitoring.device.fileaccess.FileName

internal object HearingSystemIdRequirements : FeatureRequirements {
    override val fileNames: List<FileName> = listOf(FileName.SHARED_CLIENT_DATA)
}
