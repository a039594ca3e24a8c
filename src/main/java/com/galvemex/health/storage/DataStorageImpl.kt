package com.galvemex.health.storage

import android.content.SharedPreferences
import com.galvemex.health.component.service.sync.state.isEnabled
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.ActivityLevelTimeRepository
import com.galvemex.health.storage.repository.ActivityLevelTimeRepositoryImpl
import com.galvemex.health.storage.repository.AmbientTimeRepository
import com.galvemex.health.storage.repository.AmbientTimeRepositoryImpl
import com.galvemex.health.storage.repository.BootCycleRepository
import com.galvemex.health.storage.repository.BootCycleRepositoryImpl
import com.galvemex.health.storage.repository.CurrentIntervalContextRepository
import com.galvemex.health.storage.repository.CurrentIntervalContextRepositoryImpl
import com.galvemex.health.storage.repository.DeviceRepository
import com.galvemex.health.storage.repository.DeviceRepositoryImpl
import com.galvemex.health.storage.repository.DistanceRepository
import com.galvemex.health.storage.repository.DistanceRepositoryImpl
import com.galvemex.health.storage.repository.EnergyRepository
import com.galvemex.health.storage.repository.EnergyRepositoryImpl
import com.galvemex.health.storage.repository.HealthComponentSettingsRepository
import com.galvemex.health.storage.repository.HealthComponentSettingsRepositoryImpl
import com.galvemex.health.storage.repository.HealthLogCacheStateRepository
import com.galvemex.health.storage.repository.HealthLogCacheStateRepositoryImpl
import com.galvemex.health.storage.repository.HealthProfileRepository
import com.galvemex.health.storage.repository.HealthProfileRepositoryImpl
import com.galvemex.health.storage.repository.HeartRateRepository
import com.galvemex.health.storage.repository.HeartRateRepositoryImpl
import com.galvemex.health.storage.repository.IntervalRepository
import com.galvemex.health.storage.repository.IntervalRepositoryImpl
import com.galvemex.health.storage.repository.LiveHeartRateRepository
import com.galvemex.health.storage.repository.LiveHeartRateRepositoryImpl
import com.galvemex.health.storage.repository.StepCountRepository
import com.galvemex.health.storage.repository.StepCountRepositoryImpl
import com.galvemex.health.storage.repository.StreamingTimeRepository
import com.galvemex.health.storage.repository.StreamingTimeRepositoryImpl
import com.galvemex.health.storage.repository.UsageTimeRepository
import com.galvemex.health.storage.repository.UsageTimeRepositoryImpl
import java.time.Instant

// Repositories default to implementations backed by the DAOs of the given database.
class DataStorageImpl(
    settingsPreferences: SharedPreferences,
    private val healthDatabase: HealthDatabase,
    private val transactionExecutor: TransactionExecutor,
    private val bootCycleRepository: BootCycleRepository = BootCycleRepositoryImpl(
        healthDatabase.bootCycleDao(),
    ),
    private val intervalRepository: IntervalRepository = IntervalRepositoryImpl(
        healthDatabase.logIntervalDao(),
    ),
    private val liveHeartRateRepository: LiveHeartRateRepository = LiveHeartRateRepositoryImpl(
        healthDatabase.liveHeartRateDao(),
    ),
    private val usageTimeRepository: UsageTimeRepository = UsageTimeRepositoryImpl(
        healthDatabase.usageTimeDao(),
    ),
    private val energyRepository: EnergyRepository = EnergyRepositoryImpl(
        healthDatabase.energyDao(),
    ),
    private val stepCountRepository: StepCountRepository = StepCountRepositoryImpl(
        healthDatabase.stepCountDao(),
    ),
    private val heartRateRepository: HeartRateRepository = HeartRateRepositoryImpl(
        healthDatabase.heartRateDao(),
    ),
    private val distanceRepository: DistanceRepository = DistanceRepositoryImpl(
        healthDatabase.distanceDao(),
    ),
    private val streamingTimeRepository: StreamingTimeRepository = StreamingTimeRepositoryImpl(
        healthDatabase.streamingTimeDao(),
    ),
    private val ambientTimeRepository: AmbientTimeRepository = AmbientTimeRepositoryImpl(
        healthDatabase.ambientTimeDao(),
    ),
    private val activityLevelTimeRepository: ActivityLevelTimeRepository =
        ActivityLevelTimeRepositoryImpl(
            healthDatabase.activityLevelTimeDao(),
        ),
    private val deviceRepository: DeviceRepository = DeviceRepositoryImpl(
        healthDatabase.deviceDao(),
        healthDatabase.deviceVariationDao(),
        transactionExecutor,
    ),
    private val cacheStateRepository: HealthLogCacheStateRepository =
        HealthLogCacheStateRepositoryImpl(
            healthDatabase.healthLogCacheStateDao(),
        ),
    private val settingsRepository: HealthComponentSettingsRepository =
        HealthComponentSettingsRepositoryImpl(
            settingsPreferences,
            healthDatabase.syncEnabledStateDao(),
        ),
    private val profileRepository: HealthProfileRepository = HealthProfileRepositoryImpl(
        healthDatabase.healthProfileDao(),
    ),
    private val currentIntervalContextRepository: CurrentIntervalContextRepository =
        CurrentIntervalContextRepositoryImpl(
            healthDatabase.currentIntervalContextDao(),
        ),
) : DataStorage {

    // Saving a single device goes through the id lookup with the current sync state. Unlike
    // saveDevices, the default sync-enabled setting is not consulted.
    override suspend fun saveDevice(device: DeviceInfo) {
        deviceRepository.lookupDeviceId(
            device,
            isSyncEnabled(),
        )
    }

    // The string is forwarded unchanged, and no sync state is read on this path.
    override suspend fun saveDevice(with: String) {
        deviceRepository.saveDevice(with)
    }

    // Both settings are read once per call, so every device in the set is stored with the same
    // sync flag; they are read even when the set is empty.
    override suspend fun saveDevices(devices: Set<DeviceInfo>) {
        // Devices are stored as sync-enabled only if sync and its default state are both enabled.
        deviceRepository.saveDevices(
            devices,
            isSyncEnabled() && settingsRepository.getDefaultSyncEnabledState().isEnabled(),
        )
    }

    // The date is passed straight to the repository with no device lookup first, unlike saveDevice
    // and saveBootCyclesOfDevice.
    override suspend fun saveSyncDate(device: DeviceInfo, date: Instant) {
        deviceRepository.saveSyncDate(device, date)
    }

    override suspend fun saveBootCyclesOfDevice(device: DeviceInfo, bootCycles: List<BootCycle>) {
        // The device lookup runs first, with the current sync state, and any value it returns is
        // ignored; the boot cycles are added only after this call completes, and an exception here
        // means none are added.
        deviceRepository.lookupDeviceId(
            device,
            isSyncEnabled(),
        )
        // The map holds a single entry keyed by the device's serial number, so an empty bootCycles
        // list is still handed to addAll as one entry with an empty list.
        bootCycleRepository.addAll(mapOf(device.serialNumber to bootCycles))
    }

    // Sequence numbers are addressed by serial string rather than by DeviceInfo, and no lookup
    // runs before the save.
    override suspend fun saveSyncedSeqNo(serial: String, seqNumbers: LastSeqNumbers) {
        deviceRepository.saveSyncedSeqNo(serial, seqNumbers)
    }

}
