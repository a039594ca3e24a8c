package com.galvemex.nativemonitoring.services.monitoring.playbeep

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Lets a device play a beep, so the user can tell which one it is.
 */
interface PlayBeepActionFeature : SideDependentFeature {
    suspend fun playBeep(serialNumber: String): Result<Unit>
}
