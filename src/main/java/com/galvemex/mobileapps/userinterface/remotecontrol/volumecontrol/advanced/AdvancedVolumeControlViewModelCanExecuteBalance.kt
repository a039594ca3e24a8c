/*
 * Decides whether balance control can run: true only when a hearing instrument is available and
 * the range differs from 0.0f..0.0f, so -1.0f..1.0f with an available instrument gives true.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import kotlin.ranges.ClosedFloatingPointRange

internal class AdvancedVolumeControlViewModelCanExecuteBalance :
    suspend (Boolean, ClosedFloatingPointRange<Float>) -> Boolean {
    override suspend fun invoke(isHearingInstrumentAvailable: Boolean, balance: ClosedFloatingPointRange<Float>): Boolean {
        // A collapsed 0..0 range means balance is not adjustable
        return isHearingInstrumentAvailable && balance != 0.0f..0.0f
    }
}
