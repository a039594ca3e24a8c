package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.newestItemUUID
import com.galvemex.nativemonitoring.common.internal.extensions.toArraySAMReadRequest
import com.galvemex.nativemonitoring.common.internal.extensions.toPrivateContextId
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import java.time.Instant

/**
 * Helper class to handle buffer verification logic during log reads.
 */
internal class DeviceBufferResetHelper(
    private val logger: PrivacyLogger,
    private val logReadoutStateStorage: AnalyticsDeviceLogReadoutStateStorage
) {

    /**
     * Checks for every rolling log whether the device log buffer has been reset since the last read. This is only
     * done when the fitting date of the device has changed. A reset is detected in two ways:
     * Case 1:
     * The last read sequence number lies outside the range between the oldest and the newest sequence number of the
     * log.
     * Case 2:
     * The stored UUID of the newest item differs from the UUID of the item read at the last read sequence number.
     * If a reset is detected, the stored readStartSequenceNumber is cleared.
     */
    suspend fun handleLogsBufferResetIfNeeded(
        device: MonitoringDevice,
        logStateMap: Map<AnalyticsObjectType, RollingLogState>
    ) {
        if (!verifyFittingDateUpdated(device)) {
            logger.verbose(TAG, device.toPrivateContextId(), "has not been refitted. Skipping buffer reset.".toPublic())
            return
        }
        logger.verbose(TAG, device.toPrivateContextId(), "has not been refitted. Starting buffer reset check.".toPublic())

        for ((analyticsObjectType, rollingLogState) in logStateMap) {
            val objectId = analyticsObjectType.objectId
            verifyBufferReset(device, objectId, rollingLogState)
        }
    }

    /**
     * Checks if the device has been refitted. Devices that do not support the fitting date object are always treated
     * as refitted.
     */
    private suspend fun verifyFittingDateUpdated(
        device: MonitoringDevice,
    ): Boolean {
        val isFittingDateSupported = device.areObjectsSupported(DeviceObjectId.FITTING_ID)
        return if (!isFittingDateSupported) {
            true
        } else {
            // A failed fitting date read throws here, ending the whole check before any log is
            // inspected.
            isRefitted(device).getOrThrow()
        }
    }

    private suspend fun verifyBufferReset(
        device: MonitoringDevice,
        deviceObjectId:DeviceObjectId,
        rollingLogState: RollingLogState,
    ) {
        // This check uses only stored state and needs no device read; once it finds a reset, the
        // UUID read below is skipped.
        if (verifyBufferResetWithLogSequenceNumbers(device, deviceObjectId,rollingLogState)) {
            resetReadStartSequenceNumber(device,deviceObjectId)
            logger.verbose(TAG, device.toPrivateContextId(), "buffer has been reset after sequence numbers check.".toPublic())
            return
        }
        if (verifyBufferResetWithNewestLogItemData(device, deviceObjectId, rollingLogState)) {
            resetReadStartSequenceNumber(device,deviceObjectId)
            logger.verbose(TAG, device.toPrivateContextId(), "buffer has been reset after newest item data comparison check.".toPublic())
        }
    }

    private suspend fun isRefitted(device: MonitoringDevice): Result<Boolean> {
        return device.readFittingDate().map { deviceFittingDate ->
            resolveIsRefitted(device,deviceFittingDate)
        }
    }

    private fun resolveIsRefitted(device: MonitoringDevice, deviceFittingDate: Instant): Boolean {
        val previousFittingDate = readStoredFittingDate(device)

        return when {
            previousFittingDate == null -> {
                // Fitting criteria cannot be evaluated without information from the initial fitting.
                storeFittingDate(device,deviceFittingDate)
                // Not treated as refitted until a later fitting date differs from the stored one.
                false
            }
            else -> {
                // Equal dates mean no refit; a changed date is stored so the next call compares
                // against it.
                val isRefitted = previousFittingDate == deviceFittingDate
                if (isRefitted.not()) {
                    storeFittingDate(device,deviceFittingDate)
                }
                isRefitted.not()
            }
        }
    }

    private fun readStoredFittingDate(device: MonitoringDevice): Instant? {
        val previousFittingDateString = logReadoutStateStorage.getFittingDate(device)

        return previousFittingDateString
    }

    private fun storeFittingDate(device: MonitoringDevice, fittingDate: Instant) {
        logReadoutStateStorage.putFittingDate(device, fittingDate)
    }

    private fun verifyBufferResetWithLogSequenceNumbers(
        device: MonitoringDevice,
        objectId: DeviceObjectId,
        rollingLogState: RollingLogState
    ): Boolean {
        // The stored value is where the next read starts, so one less is the last item already
        // read; a stored 42 checks sequence number 41.
        val lastReadSequenceNumber = logReadoutStateStorage.getReadStartSequenceNumberOrDefault(device, objectId) - 1
        // A last-read number outside the buffer range means it is no longer held; with oldest 10
        // and newest 50, a last read of 60 or 5 counts as a reset.
        return rollingLogState.newestSequenceNumber < lastReadSequenceNumber
                || rollingLogState.oldestSequenceNumber > lastReadSequenceNumber
    }

    private suspend fun verifyBufferResetWithNewestLogItemData(
        device: MonitoringDevice,
        objectId: DeviceObjectId,
        rollingLogState: RollingLogState,
    ): Boolean {
        // Without a stored UUID there is nothing to compare, so this check reports no reset.
        val previousNewestItemUuid = logReadoutStateStorage.getNewestItemUUID(device, objectId) ?: return false
        val arrayDeviceObject = readArrayDeviceObject(device,objectId,rollingLogState)
        // A different UUID at the same sequence number means that slot now holds another item.
        return previousNewestItemUuid != arrayDeviceObject.newestItemUUID()
    }

    private suspend fun readArrayDeviceObject(
        device: MonitoringDevice,
        deviceObjectId: DeviceObjectId,
        rollingLogState: RollingLogState
    ): ArrayDeviceObject<*> {
        val lastReadSequenceNumber =
            logReadoutStateStorage.getReadStartSequenceNumberOrDefault(device, deviceObjectId) - 1
        // Asks for exactly one item at the last-read sequence number; only the first request is
        // used.
        val arrayDeviceObjectRequest = rollingLogState.translateIntoArrayDeviceObjectRequests(
            deviceObjectId,
            lastReadSequenceNumber,
            1
        ).first()
        val arraySAMReadRequest = arrayDeviceObjectRequest.toArraySAMReadRequest()
        // A failed read throws here and also stops the logs not yet checked in the loop.
        return device.readArrayDeviceObject(arraySAMReadRequest).getOrThrow()
    }

    private fun resetReadStartSequenceNumber(device: MonitoringDevice, deviceObjectId: DeviceObjectId) {
        // Storing null clears the read start for this log.
        val initialReadStartSequenceNumber = null
        logReadoutStateStorage.putReadStartSequenceNumber(device, deviceObjectId, initialReadStartSequenceNumber)

        if (deviceObjectId == DeviceObjectId.EXCEPTION_LOG) {
            // In this special case also the exception log blob read start is reset.
            logReadoutStateStorage.putReadStartSequenceNumber(device, DeviceObjectId.EXCEPTION_LOG_BLOB, null)
        }
    }
}
