/*
 * Reads the ID inside configurationManager.whileStarted, using the key of the first connected
 * device.
 */
package com.galvemex.mobileapps.application.configuration.patient.hearingsystemid

import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.devices.getFirstConnectedDeviceKey

import javax.inject.Inject

internal class ReadHearingSystemIdUseCaseImpl @Inject constructor(
    private val configurationManager: ConfigurationManager
) : ReadHearingSystemIdUseCase {

    override suspend fun invoke(): String? =
        configurationManager.whileStarted {
            // With no connected device key, the let block is skipped, readHearingSystemId is never
            // called, and invoke returns null.
            configurationManager.getFirstConnectedDeviceKey()
                ?.let { key -> readHearingSystemId(key) }
        }
}
