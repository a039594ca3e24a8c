package com.galvemex.nativemonitoring.services.monitoring.implanticsid

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads the ICS ids of an implant.
 */
interface ImplantIcsIdFeature : SideDependentFeature {
    suspend fun read(serialNumber: String?): Result<ImplantIcsIdInfo>
}

/** The ICS ids of an implant, in device order. */
data class ImplantIcsIdInfo(val icsIdArray: List<UShort>)
