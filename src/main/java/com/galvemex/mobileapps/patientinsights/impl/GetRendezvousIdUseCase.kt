/*
 * Returns the rendezvous id, preferring the copy kept in the ratings store. On a miss it reads the
 * id through the configuration manager while it is started, using the first connected device key,
 * then saves it to the store before returning.
 */
package com.galvemex.mobileapps.patientinsights.impl

import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.devices.getFirstConnectedDeviceKey
import com.galvemex.mobileapps.patientinsights.RatingsStore

import javax.inject.Inject

class GetRendezvousIdUseCase @Inject constructor(
    private val configurationManager: ConfigurationManager,
    private val ratingsDatabaseStore: RatingsStore
) {
    suspend operator fun invoke(): String {
        ratingsDatabaseStore.retrieveRendezvousId()?.let { return it }

        val rendezvousId = readRendezvousId()
        // Saved so later calls return early from the store without starting the configuration
        // manager.
        ratingsDatabaseStore.storeRendezvousId(rendezvousId)
        return rendezvousId
    }

    private suspend fun readRendezvousId(): String {
        return configurationManager.whileStarted {
            // With no connected device this throws, so nothing is stored and the caller sees the
            // exception.
            val deviceKey = configurationManager.getFirstConnectedDeviceKey() ?: throw Exception("No device key!")
            readRendezvousId(deviceKey)
        }
    }
}
