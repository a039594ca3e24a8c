/*
 * Reads the implant back telemetry RSSI table from one device chosen by serial number and returns
 * it as a list of table entries. A read call logs the request and asks the validator to resolve
 * the serial number to a device. It then reads the whole array device object from that device,
 * converts it, and logs success or failure. Feature state comes from the side dependent feature,
 * and the default validator is built on that same state, so sideDependentFeature must precede the
 * validator parameter for its default to be usable.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantBackTelemetryRssiTable
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.analytics.internal.readArrayDeviceObject
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTable
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation of the [ImplantBackTelemetryRssiTableFeature].
 */
public class ImplantBackTelemetryRssiTableFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices,
        scope,
        logger,
        ImplantBackTelemetryRssiTableRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger,
        sideDependentFeature.state
    )
) : ImplantBackTelemetryRssiTableFeature {

    /**
     * Passes on the per-device state of the wrapped side dependent feature unchanged; this is the
     * same flow the default validator checks.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String?): Result<List<ImplantBackTelemetryRssiTable>> {
        val logTags: Array<LogMessage> = arrayOf(
            "read implant back telemetry RSSI array for".toPublic(),
            serialNumber.toSerialNumber()
        )
        logger.info(TAG, *logTags)

        // A validation failure is logged with the same tags as the request and returned as is, so
        // only a resolved device reaches the array read.
        return sideDependentFeatureValidator.validate(serialNumber).fold(
            onSuccess = { device -> readImplantBackTelemetryRssiTable(device) },
            onFailure = { error ->
                logger.error(TAG, *logTags, error.toLogError().toPublic())
                Result.failure(error)
            }
        )
    }

    /**
     * Reads the full table in two steps: first the declared element count of the object, then an
     * array read of that many elements starting at index 0.
     */
    private suspend fun readImplantBackTelemetryRssiTable(
        device: MonitoringDevice
    ): Result<List<ImplantBackTelemetryRssiTable>> {
        val deviceIdForLog = device.toSerialNumber()

        val logTags: Array<LogMessage> = arrayOf(
            "readImplantBackTelemetryRssiTable for".toPublic(),
            deviceIdForLog
        )

        val objectId = DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE
        // Looks up the object in the device's current set of supported objects; if it is absent, a
        // NotSupported failure is returned before any read is attempted.
        val objectInformation = device.supportedDeviceObjects.value[objectId]
            ?: run {
                val error = MonitoringError.NotSupported()
                return Result.failure(error)
            }

        // The count is itself a Result; on success, for example a count of 8 yields a request for
        // elements 0 to 7, and the read result is converted, logged and returned, while a failed
        // count is passed through without logging.
        return objectInformation.count.fold(
            onSuccess = {
                val request: ArraySamReadRequest = ArraySamReadRequest(
                    id = objectId,
                    startingAt = 0u,
                    numberOfElementsToRead = it.toUShort(),
                )
                val result = device.readArrayDeviceObject(request)

                result.fold(
                    onSuccess = {
                        val rssiTable = it.toImplantBackTelemetryRssiTable()
                        logger.info(TAG, *logTags, rssiTable.toLogSuccess().toPublic())
                        Result.success(rssiTable)
                    },
                    onFailure = {
                        logger.error(TAG, *logTags, it.toLogError().toPublic())
                        Result.failure(it)
                    }
                )
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    companion object {
        /**
         * Log tag shared by every info and error message of this class.
         */
        private const val TAG = "ImplantBackTelemetryRssiTableFeatureImpl"
    }
}
