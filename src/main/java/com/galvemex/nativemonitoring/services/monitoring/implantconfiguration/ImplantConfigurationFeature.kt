package com.galvemex.nativemonitoring.services.monitoring.implantconfiguration

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads the configuration of an implant.
 */
interface ImplantConfigurationFeature : SideDependentFeature {
    suspend fun read(serialNumber: String): Result<ImplantConfiguration>
}

/** The ground electrode of an implant and whether IntelliLink is on. */
data class ImplantConfiguration(val implantGround: ImplantGround, val isIntelliLinkEnabled: Boolean)

/** The ground electrode of an implant. */
enum class ImplantGround { CASE, RING }
