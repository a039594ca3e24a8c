package com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads which Roger licences a device holds.
 */
interface RogerLicenseInfoFeature : SideDependentFeature {
    suspend fun read(serialNumber: String): Result<RogerLicenseInfo>
}

/** The state of the school and the adult Roger licence. */
data class RogerLicenseInfo(val school: RogerLicenseStatus, val adult: RogerLicenseStatus)

/** The states of a Roger licence. */
enum class RogerLicenseStatus { NOT_INSTALLED, INSTALLED, LOCKED, BOOKED }
