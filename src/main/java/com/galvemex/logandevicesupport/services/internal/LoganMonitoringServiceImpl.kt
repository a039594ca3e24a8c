/*
 * Captures monitoring data from the connected devices: wearing-time payloads, HI state and HI
 * usage. Its three features are registered with the base class as the properties initialize, so
 * connects and disconnects reach them once the service is started. Every capture goes through
 * readAll, which reads each currently connected device in parallel and calls back once, after the
 * last device has answered. Wearing time is built in three layers: one device's payload, then a
 * left/right payload, then that payload as JSON.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.features.model.eMonitoring.EMonitoringPayload
import com.galvemex.logandevicesupport.features.model.eMonitoring.WearingTimePayload
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HiStateObject
import com.galvemex.logandevicesupport.features.model.hiUsage.HiUsageObject
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.services.LoganMonitoringService
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ActiveProgramInfo
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateCapture
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsProgramInstanceKey
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsStreamingType
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsToggleSequence
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ProductInfo
import com.galvemex.logandevicesupport.utilities.Observable
import kotlinx.serialization.json.Json

/**
 * Captures the monitoring data of the connected devices: their wearing-time logs, HI state and HI
 * usage. Each capture reads every connected device and reports once all have answered; a capture
 * fails when no device is connected or every read failed.
 */
internal class LoganMonitoringServiceImpl(
    deviceConnectionStateProvider: DeviceConnectionStateProvider,
) : LDSServiceImpl(deviceConnectionStateProvider), LoganMonitoringService {

    /**
     * addFeature returns Feature<*>, so the cast restores the concrete type that offers read;
     * addFeature itself throws if a feature is not a FeatureImpl.
     */
    private val eMonitoringFeature = addFeature(FeatureProvider.getEMonitoringFeature(devices)) as com.galvemex.logandevicesupport.features.internal.EMonitoringFeatureImpl
    private val hiStateFeature = addFeature(FeatureProvider.getHiStateFeature(devices)) as com.galvemex.logandevicesupport.features.internal.HiStateFeatureImpl
    private val hiUsageFeature = addFeature(FeatureProvider.getHiUsageFeature(devices)) as com.galvemex.logandevicesupport.features.internal.HiUsageFeatureImpl

    /**
     * Delegates to the feature, so observers see its per-device states directly.
     */
    override val eMonitoringFeatureState: Observable<Map<LDSDevice, FeatureState>> get() = eMonitoringFeature.featureStates

    /**
     * Nothing is cached on connect; every capture reads the devices when it is asked for.
     */
    override fun updateFeatureValuesOnConnected(device: LDSDevice) {}

    /**
     * Recomputed on each access from the provider's current states, so it reflects connections at
     * that moment.
     */
    private val connected: Set<LDSDevice>
        get() = devices.filter { deviceConnectionStateProvider.getConnectionState(it) == DeviceConnectionState.CONNECTED }.toSet()

    /** Reads every connected device and hands over the successful results, or the first error when none succeeded. */
    private fun <T> readAll(
        read: (LDSDevice, (LDSResult<T>) -> Unit) -> Unit,
        completion: (LDSResult<Map<LDSDevice, T>>) -> Unit,
    ) {
        // Taken once, so the answer count below is checked against the same set even if
        // connections change during the reads.
        val targets = connected
        // With no connected device the completion fails at once and no read is issued.
        if (targets.isEmpty()) return completion(LDSResult.Failure(LDSError.GeneralError("No device connected")))
        // Answers may arrive on different threads, so this map is only touched under its lock.
        val results = mutableMapOf<LDSDevice, LDSResult<T>>()
        targets.forEach { device ->
            read(device) { result ->
                val all = synchronized(results) {
                    // Keyed by device, so the map's size counts devices that have answered, not
                    // callbacks.
                    results[device] = result
                    // Only the callback that fills the map gets a copy; the others get null and
                    // return. With two devices, the first answer gives size 1 and stops here, and
                    // the second gives size 2 and goes on.
                    results.toMap().takeIf { it.size == targets.size }
                } ?: return@read
                // Failed devices are dropped: a left success and a right failure give a success
                // holding only the left device.
                val successes = all.mapNotNull { (d, r) -> (r as? LDSResult.Success)?.let { d to it.result } }.toMap()
                // When every read failed, the error comes from the first entry, which is the
                // device that answered first, because the map keeps insertion order; a failure
                // without an ldsError throws here.
                completion(if (successes.isEmpty()) LDSResult.Failure(all.values.first().ldsError!!) else LDSResult.Success(successes))
            }
        }
    }

    /**
     * A successful payload is tagged with the device's HI identification, which must not come back
     * null; a failure is passed on unchanged.
     */
    override fun captureWearingTimeWearingTimePayload(device: LDSDevice, completion: (LDSResult<WearingTimePayload>) -> Unit) =
        eMonitoringFeature.read(device) { result ->
            completion(
                if (result is LDSResult.Success) {
                    LDSResult.Success(WearingTimePayload.addHiIdentificationToWearingTimePayload(device, result.result)!!)
                } else result,
            )
        }

    /**
     * Each side takes the first device of that side, in answer order; a side with no successful
     * device stays null.
     */
    override fun captureWearingTimeFinalPayload(completion: (LDSResult<EMonitoringPayload>) -> Unit) =
        readAll(::captureWearingTimeWearingTimePayload) { result ->
            completion(
                when (result) {
                    is LDSResult.Success -> LDSResult.Success(
                        EMonitoringPayload(
                            left = result.result.entries.firstOrNull { it.key.side == Side.LEFT }?.value,
                            right = result.result.entries.firstOrNull { it.key.side == Side.RIGHT }?.value,
                        ),
                    )
                    is LDSResult.Failure -> LDSResult.Failure(result.error)
                },
            )
        }

    /**
     * Encoded with the companion's Json, so a missing side is left out of the text rather than
     * written as null.
     */
    override fun captureWearingTimeFullJson(completion: (LDSResult<String>) -> Unit) =
        captureWearingTimeFinalPayload { result ->
            completion(
                when (result) {
                    is LDSResult.Success -> LDSResult.Success(json.encodeToString(EMonitoringPayload.serializer(), result.result))
                    is LDSResult.Failure -> LDSResult.Failure(result.error)
                },
            )
        }

    /**
     * Each device's raw state is turned into a capture with that device's product details.
     */
    override fun captureHiState(completion: (LDSResult<Map<LDSDevice, HiStateCapture>>) -> Unit) =
        readAll<HiStateObject>(hiStateFeature::read) { result ->
            completion(
                when (result) {
                    is LDSResult.Success -> LDSResult.Success(result.result.mapValues { (device, state) -> state.toCapture(device) })
                    is LDSResult.Failure -> LDSResult.Failure(result.error)
                },
            )
        }

    /**
     * The values pass through unchanged; re-wrapping only widens the result type.
     */
    override fun captureHiUsage(completion: (LDSResult<Map<LDSDevice, HiUsageObject?>>) -> Unit) =
        readAll<HiUsageObject>(hiUsageFeature::read) { result ->
            completion(
                when (result) {
                    is LDSResult.Success -> LDSResult.Success(result.result)
                    is LDSResult.Failure -> LDSResult.Failure(result.error)
                },
            )
        }

    private fun ProgramInstance.toKey() = LdsProgramInstanceKey(programType, mediaSenseOsType, rogerType, instance)

    /**
     * Toggle sequences narrow program identifiers with toShort, which keeps the low 16 bits, so
     * 70000 would become 4464.
     */
    private fun HiStateObject.toCapture(device: LDSDevice): HiStateCapture {
        // Without an active program, both activeProgramInfo and streamingType come out null.
        val active = programs.activeProgram
        // The active program's identifier indexes the streaming table; a missing table, an index
        // out of range or a value matching no LdsStreamingType gives null.
        val streamingType = active?.let { hiState.streamingTable?.content?.getOrNull(it.identifier.value) }
            ?.let { LdsStreamingType.entries.firstOrNull { type -> type.value == it.streamingType.value } }
        // The device counts as rechargeable when it supports the battery charging state object.
        return HiStateCapture(
            productInfo = ProductInfo(
                hiType = device.productId.id,
                isRechargeable = deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.BATTERY_CHARGING_STATE),
            ),
            activeProgramInfo = active?.let {
                // Auto and MediaSenseOs programs both count as automats.
                ActiveProgramInfo(
                    instanceKey = it.toKey(),
                    isAutomat = it.programType == ProgramType.Auto || it.programType == ProgramType.MediaSenseOs,
                    dynamicToggleSequences = programs.dynamicPrograms.map { program -> program.toKey() },
                )
            },
            staticToggleSequence = LdsToggleSequence(programs.programs.map { it.identifier.value.toShort() }),
            dynamicToggleSequence = LdsToggleSequence(programs.dynamicPrograms.map { it.identifier.value.toShort() }),
            streamingType = streamingType,
            state = this,
        )
    }

    private companion object {
        /**
         * explicitNulls = false leaves null properties out of the output instead of writing them
         * as null.
         */
        val json = Json { explicitNulls = false }
    }
}
