package com.galvemex.health.storage

import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.CurrentIntervalContextRepository
import com.galvemex.health.storage.repository.DeviceRepository
import com.galvemex.health.storage.repository.HealthProfileRepository
import com.galvemex.health.storage.repository.IntervalRepository
import com.galvemex.health.utils.SimpleCache
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant

/**
 * Stores interval ids, device ids and health profiles.
 */
internal class DataStorageImpl(
    private val transactionExecutor: TransactionExecutor,
    private val intervalRepository: IntervalRepository,
    private val deviceRepository: DeviceRepository,
    private val profileRepository: HealthProfileRepository,
    private val currentIntervalContextRepository: CurrentIntervalContextRepository
) : DataStorage {

    private suspend fun lookupIntervalId(
        context: DeviceLogItemContext,
        intervalsCache: SimpleCache<DeviceLogItemContext.Interval, Long>
    ): Long = transactionExecutor.executeSuspend {
        // The cache is checked first; only on a miss is the interval created or updated, and the
        // new id is cached so later items with the same interval skip the repositories.
        intervalsCache.get(context.interval)
            ?: createOrUpdateIntervalId(context).also { intervalsCache.put(context.interval, it) }
    }

    suspend fun getOrCreateIntervalId(context: DeviceLogItemContext): Long {
        // An existing interval returns early, so the device is looked up only when a new interval
        // is saved.
        intervalRepository.getIntervalId(context.interval)?.let { return it }
        val deviceId = deviceRepository.lookupDeviceId(context.deviceInfo, isSyncEnabled())
        return intervalRepository.saveInterval(
            context.interval,
            context.reconstructedTime,
            context.sequenceNumber,
            deviceId
        )
    }

    // Reuses the interval of the current boot cycle if one is known, otherwise drops the
    // device's stale interval contexts and saves a new interval.
    private suspend fun createOrUpdateIntervalId(context: DeviceLogItemContext): Long = with(intervalRepository) {
        val deviceId = deviceRepository.lookupDeviceId(context.deviceInfo, isSyncEnabled())
        currentIntervalContextRepository
            .getIntervalContextsByBootCycleId(context.interval.bootCycleId, context.deviceInfo.serialNumber)
            .firstOrNull()
            ?.intervalId
            ?.let { intervalId ->
                updateInterval(context, intervalId, deviceId)
                // The existing id is returned whatever updateInterval does, so every item of one
                // boot cycle maps to the same interval.
                intervalId
            }
            ?: run {
                // Reached only when no context matches this boot cycle, so the device's remaining
                // contexts are dropped before the new interval is saved.
                currentIntervalContextRepository.deleteIntervalContexts(context.deviceInfo.serialNumber)
                saveInterval(context.interval, context.reconstructedTime, context.sequenceNumber, deviceId)
            }
    }

    override fun getCurrentHealthProfile(): DatedHealthProfile? =
        profileRepository.getCurrentHealthProfile()

    override suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile? =
        profileRepository.getCurrentHealthProfileSuspend()

    override fun getHealthProfileOn(instant: Instant): DatedHealthProfile? {
        return profileRepository.getHealthProfileOn(instant)
    }

    override suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile> {
        return profileRepository.getHealthProfilesWithin(interval = interval)
    }

    override suspend fun isNotNullHealthProfileAvailable(): Boolean {
        return profileRepository.isNotNullHealthProfileAvailable()
    }

    override fun getAllProfileHistory(): List<DatedHealthProfile> {
        return profileRepository.getAllProfileHistory()
    }

    override suspend fun saveHealthProfile(profile: HealthProfile) {
        profileRepository.saveHealthProfile(profile)
    }

    override suspend fun overwriteHealthProfileHistory(history: Map<Instant, HealthProfile>) {
        // Clearing and saving run in one transaction, so a failed save does not leave the history
        // cleared.
        transactionExecutor.executeSuspend {
            profileRepository.clearProfileHistory()
            profileRepository.saveHealthProfileHistory(history)
        }
    }

    override suspend fun deleteProfileHistory(preserveCurrentProfile: Boolean) {
        var currentProfile: HealthProfile? = null
        if (preserveCurrentProfile) {
            // The current profile must be read before the history is cleared, or it would be
            // deleted with the rest.
            currentProfile = profileRepository.getCurrentHealthProfileSuspend()?.profile
        }
        with(profileRepository) {
            clearProfileHistory()

            // With no current profile, or when preservation is off, the history stays empty.
            if (preserveCurrentProfile && currentProfile != null) {
                saveHealthProfile(currentProfile)
            }
        }
    }
}
