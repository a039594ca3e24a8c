/*
 * Lists the shared client data file as the only file the rendezvous ID feature needs.
 */
package com.galvemex.nativemonitoring.services.configuration.rendezvousid.internal

import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
import com.galvemex.nativemonitoring.device.fileaccess.FileName

internal object RendezvousIdRequirements : FeatureRequirements {
    override val fileNames = listOf(FileName.SHARED_CLIENT_DATA)
}
