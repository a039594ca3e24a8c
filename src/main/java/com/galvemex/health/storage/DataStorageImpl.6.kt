package com.galvemex.health.storage

import com.galvemex.health.MetricType
import com.galvemex.health.component.service.sync.state.isEnabled
import com.galvemex.health.model.CurrentIntervalContext
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.ActivityLevelTimeRepository
import com.galvemex.health.storage.repository.AmbientTimeRepository
import com.galvemex.health.storage.repository.BootCycleRepository
import com.galvemex.health.storage.repository.CurrentIntervalContextRepository
import com.galvemex.health.storage.repository.DeviceRepository
import com.galvemex.health.storage.repository.DistanceRepository
import com.galvemex.health.storage.repository.EnergyRepository
import com.galvemex.health.storage.repository.HealthComponentSettingsRepository
import com.galvemex.health.storage.repository.StepCountRepository
import com.galvemex.health.storage.repository.StreamingTimeRepository
import com.galvemex.health.storage.repository.UsageTimeRepository

import java.time.Instant

/**
 * Implements DataStorage by forwarding each call to the repository that owns that data. The only
 * logic of its own is choosing a repository by metric type in the delete methods.
 */
internal class DataStorageImpl(
	private val bootCycleRepository: BootCycleRepository,
	private val usageTimeRepository: UsageTimeRepository,
	private val energyRepository: EnergyRepository,
	private val stepCountRepository: StepCountRepository,
	private val distanceRepository: DistanceRepository,
	private val streamingTimeRepository: StreamingTimeRepository,
	private val ambientTimeRepository: AmbientTimeRepository,
	private val activityLevelTimeRepository: ActivityLevelTimeRepository,
	private val deviceRepository: DeviceRepository,
	private val settingsRepository: HealthComponentSettingsRepository,
	private val currentIntervalContextRepository: CurrentIntervalContextRepository,
) : DataStorage {
	// region MetricsInterval
	override suspend fun deleteCurrentIntervalMeasurementsByType(bootCycleId: Long, deviceSerial: String, metricType: MetricType) {
		// Only contexts with logging type INTERVAL for this boot cycle and device count, so
		// measurements stored under other logging types are kept.
		val intervalIds = currentIntervalContextRepository.getIntervalContextsByBootCycleId(bootCycleId, deviceSerial)
			.filter { it.loggingType == CurrentIntervalContext.LoggingType.INTERVAL }
			.map { it.intervalId }

		// With no matching intervals this returns before the metric type is checked, so even an
		// unsupported type returns without throwing.
		if (intervalIds.isEmpty()) return

		// Each supported metric type is deleted from its own repository using the same interval
		// ids. Any other type throws IllegalArgumentException.
		when(metricType) {
			MetricType.STEP_COUNT ->
				stepCountRepository.deleteStepCountByIntervalIds(intervalIds)
			MetricType.DISTANCE ->
				distanceRepository.deleteDistanceByIntervalIds(intervalIds)
			MetricType.STREAMING_TIME ->
				streamingTimeRepository.deleteStreamingTimeByIntervalIds(intervalIds)
			MetricType.ACTIVITY_LEVEL_TIME ->
				activityLevelTimeRepository.deleteActivityTimeByIntervalIds(intervalIds)
			MetricType.AMBIENT_TIME ->
				ambientTimeRepository.deleteAmbientTimeByIntervalIds(intervalIds)
			MetricType.ENERGY ->
				energyRepository.deleteEnergyByIntervalIds(intervalIds)
			else -> throw IllegalArgumentException("Metric type ${metricType.name} is not supported for current method")
		}
	}
	// endregion

	// region MetricsBootCycle
	override suspend fun deleteBootCycleMeasurementsOfType(bootCycleIds: List<Long>, metricType: MetricType, deviceSerial: String) =
		when(metricType) {
			// USAGE_TIME is the only metric deleted per boot cycle here. Every other type throws
			// IllegalArgumentException. The boot cycle ids go to the repository unchanged,
			// including an empty list.
			MetricType.USAGE_TIME -> usageTimeRepository.deleteByBootCycleIds(bootCycleIds, deviceSerial)
			else -> throw IllegalArgumentException("Metric type ${metricType.name} is not supported for current method")
		}
	// endregion

	// region Not reorganized
	override suspend fun getDefaultSyncEnabledState() = settingsRepository.getDefaultSyncEnabledState()

	override suspend fun getCurrentIntervalContexts(deviceSerial: String) =
		currentIntervalContextRepository.getIntervalContexts(deviceSerial)

	/**
	 * Unlike the list overload, this is not suspend, so it can be called outside a coroutine.
	 */
	override fun getLastKnownBootCycle(ofDevice: String) = bootCycleRepository.getLastKnownBootCycle(ofDevice)

	override suspend fun getLastKnownBootCycle(ofDevices: List<String>) = bootCycleRepository.getLastKnownBootCycle(ofDevices)

	override suspend fun getSyncedSeqNumbers(device: DeviceInfo) = deviceRepository.getSyncedSeqNumbers(device)

	override suspend fun saveLoggedUsageSeqNo(device: DeviceInfo, number: Int) = deviceRepository.saveLoggedUsageSeqNo(device, number)

	override suspend fun saveLoggedChargingSeqNo(device: DeviceInfo, number: Int) = deviceRepository.saveLoggedChargingSeqNo(device, number)

	override suspend fun saveLoggedIntervalSeqNo(device: DeviceInfo, number: Int) = deviceRepository.saveLoggedIntervalSeqNo(device, number)

	override suspend fun saveLoggedHeartRateSeqNo(device: DeviceInfo, number: Int) = deviceRepository.saveLoggedHeartRateSeqNo(device, number)

	override suspend fun getLoggedSeqNumbers(device: DeviceInfo) = deviceRepository.getLoggedSeqNumbers(device)

	override suspend fun getDeviceFittingTime(device: DeviceInfo) = deviceRepository.getDeviceFittingTime(device)

	/**
	 * The fitting time and the sequence number reset go through a single repository call, so this
	 * method never changes one without the other.
	 */
	override suspend fun updateFittingTimeAndResetSeqNum(device: DeviceInfo, fittingTime: Instant) = deviceRepository.updateFittingTimeAndResetSeqNum(device, fittingTime)

	override suspend fun getPhoneEarState(device: String) = deviceRepository.getPhoneEarState(device)

	override suspend fun getPhoneEarDevices() = deviceRepository.getPhoneEarDevices()

	override fun getBootCycle(id: Long) = bootCycleRepository.getBootCycle(id)

	override fun getBootCycles(ids: List<Long>) = bootCycleRepository.getBootCycles(ids)

	override suspend fun isSyncedBefore(device: String) = deviceRepository.isSyncedBefore(device)

	override suspend fun getDevicesLastSyncDate(devices: Set<String>) = deviceRepository.getDevicesLastSyncDate(devices)

	override fun getDevicesLastSyncDateFlow(devices: Set<String>) = deviceRepository.getDevicesLastSyncDateFlow(devices)

	override suspend fun setIsSyncEnabled(device: String, isEnabled: Boolean) = deviceRepository.setIsSyncEnabled(device, isEnabled)

	override suspend fun setIsSyncEnabled(devices: Set<String>, isEnabled: Boolean) = deviceRepository.setIsSyncEnabled(devices, isEnabled)

	override suspend fun getSyncEnabledStates(devices: Set<String>) = deviceRepository.getSyncEnabledStates(devices)

	override suspend fun setInitialAnalyticsSkipState(device: String, isSkipped: Boolean) = deviceRepository.setInitialAnalyticsSkipState(device, isSkipped)

	override suspend fun getInitialAnalyticsSkipState(devices: Set<String>) = deviceRepository.getInitialAnalyticsSkipState(devices)

	/**
	 * This applies to all devices in the device repository, not to a passed set.
	 */
	override suspend fun turnOffSyncForAllKnownDevices() = deviceRepository.setSyncDisabledForAllDevices()

	private suspend fun isSyncEnabled() = settingsRepository.getSyncEnabledState().isEnabled
	// endregion

}
