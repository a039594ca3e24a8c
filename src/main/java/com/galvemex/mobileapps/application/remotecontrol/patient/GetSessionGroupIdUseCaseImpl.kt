/*
 * Reads the fitting ID of the first connected device inside remoteControlManager.whileStarted and
 * returns its seconds re-based to 2000-01-01. It returns null when no device key is found or when
 * any step throws.
 */
package com.galvemex.mobileapps.application.remotecontrol.patient

import android.util.Log
import com.galvemex.mobileapps.application.devices.getFirstConnectedDeviceKey
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobilesdk.services.remotecontrol.FittingId
import javax.inject.Inject

internal class GetSessionGroupIdUseCaseImpl @Inject constructor(
    private val remoteControlManager: RemoteControlManager
) : GetSessionGroupIdUseCase {

    override suspend fun getSessionGroupID(): Long? {
        // For example, seconds of 946684860 yield 60, and null passes through unchanged.
        return getFittingId()?.let { fittingId ->
            // Shift the fitting ID's seconds so they count from 2000-01-01 instead of 1970-01-01
            fittingId.seconds - YEAR_TWO_THOUSAND_SECONDS
        }
    }

    private suspend fun getFittingId(): FittingId? =
        try {
            remoteControlManager.whileStarted {
                // With no connected device, the block returns null, so no fitting lookup is
                // attempted.
                val deviceKey = remoteControlManager.getFirstConnectedDeviceKey() ?: return@whileStarted null

                getFittingId(deviceKey)
            }
        } catch (e: Exception) {
            Log.e("GetSessionGroupIdUseCaseImpl", "Failed to get fitting ID", e)
            null
        }

    companion object {
        // Seconds between 1970-01-01 and 2000-01-01 (UTC)
        private const val YEAR_TWO_THOUSAND_SECONDS = 946684800
    }
}
