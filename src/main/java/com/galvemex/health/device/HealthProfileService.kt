/*
 * Reads and stores the user's health profile and its dated history through DataCoordinator, and
 * pushes the profile to the devices known to DeviceManager. Setting userProfile, writing the
 * history and deleting it each launch a coroutine on the given dispatcher, so the caller returns
 * before the work ends. History writes and deletes report back through a completion callback that
 * receives a HealthError, or null on success. Every push goes through
 * writeHealthPropertiesToDevices with the devices' serial numbers; it is forced after a new
 * profile is set and unforced otherwise.
 */
package com.galvemex.health.device

import com.galvemex.health.component.exception.NoHealthProfileException
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.extensions.toHealthError
import com.galvemex.health.profile.HealthProfile
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The user's health profile: stored with its history, and its basal metabolic rate written to
 * every device.
 */
internal class HealthProfileService(
    dispatcher: CoroutineContext,
    private val deviceService: DeviceManager,
    private val dataCoordinator: DataCoordinator,
) {
    private val scope = CoroutineScope(dispatcher)

    /** The current profile; setting one stores it and sends it to all devices. */
    var userProfile: HealthProfile?
        get() = dataCoordinator.getCurrentHealthProfile()?.profile
        set(value) {
            // Assigning null is ignored, so the stored profile cannot be cleared through this
            // setter.
            value ?: return
            scope.launch {
                // Saving comes first; if it throws, the coroutine ends and nothing is sent to the
                // devices.
                dataCoordinator.saveHealthProfile(value)
                sendHealthProfile(value, forceUpdate = true)
            }
        }

    suspend fun getUserProfile(): HealthProfile? = dataCoordinator.getCurrentHealthProfileSuspend()?.profile

    fun getHealthProfile(date: Date): HealthProfile =
        dataCoordinator.getHealthProfileOn(date.toInstant())?.profile ?: throw NoHealthProfileException()

    /**
     * The completion runs synchronously on the caller's thread. Entries with no profile are
     * dropped, and when two entries share a creation instant, the map keeps the later one.
     */
    fun getHealthProfileHistory(completion: (Map<Date, HealthProfile>) -> Unit) {
        completion(
            dataCoordinator.getAllProfileHistory()
                .mapNotNull { dated -> dated.profile?.let { Date.from(dated.createdAt) to it } }
                .toMap(),
        )
    }

    fun writeHealthProfileHistory(history: Map<Date, HealthProfile>, completion: (HealthError?) -> Unit) {
        scope.launch {
            completion(
                runCatching {
                    // If the overwrite throws, the devices are not updated, and the exception is
                    // passed to completion as a HealthError.
                    dataCoordinator.overwriteHealthProfileHistory(history.mapKeys { it.key.toInstant() })
                    sendCurrentHealthProfileToAllDevices()
                }.exceptionOrNull()?.toHealthError(),
            )
        }
    }

    fun deleteHealthProfileHistory(preserveCurrentProfile: Boolean, completion: (HealthError?) -> Unit) {
        scope.launch {
            completion(runCatching { dataCoordinator.deleteProfileHistory(preserveCurrentProfile) }.exceptionOrNull()?.toHealthError())
        }
    }

    /** Writes the current profile's basal metabolic rate to the devices that differ from it. */
    suspend fun sendCurrentHealthProfileToAllDevices() {
        getUserProfile()?.let { sendHealthProfile(it, forceUpdate = false) }
    }

    private suspend fun sendHealthProfile(profile: HealthProfile, forceUpdate: Boolean) {
        dataCoordinator.writeHealthPropertiesToDevices(profile, deviceService.devicesInfo.map { it.serialNumber }, forceUpdate)
    }
}
