/*
 * The error hierarchy that the component's callbacks report; it extends Error rather than
 * Exception. Subclasses fill serialNumberList, which the analytics service uses to tell devices
 * that failed apart from devices that were stopped along with them.
 */
package com.galvemex.firmwareupdate.errors

import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.connection.ConnectionFailureReason
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

/**
 * The errors a firmware update operation reports. Each one names the serial numbers of the devices
 * it concerns in [serialNumberList] (empty when it concerns no device in particular).
 */
sealed class FirmwareUpdateError(
    message: String?,
    val serialNumberList: List<String> = emptyList(),
    cause: Throwable? = null,
) : Error(message, cause) {

    /**
     * serialNumbers is turned into a list; the secondary constructor wraps a single serial number.
     */
    class Generic(val description: String, serialNumbers: Collection<String> = emptyList(), cause: Throwable? = null) :
        FirmwareUpdateError(description, serialNumbers.toList(), cause) {
        constructor(message: String, serialNumber: String, throwable: Throwable? = null) :
            this(message, listOf(serialNumber), throwable)
    }

    /**
     * The message falls back to "Network error" when there is no cause or the cause has no
     * message.
     */
    class Network(val error: Error?, serialNumbers: Collection<String>) :
        FirmwareUpdateError(error?.message ?: "Network error", serialNumbers.toList(), error)

    class ConnectionFailure(val reason: ConnectionFailureReason, serialNumber: String) :
        FirmwareUpdateError("Connection failed: $reason", listOf(serialNumber))

    /**
     * Names no device, so the analytics service logs every device as failed.
     */
    class OperationIsInProgress : FirmwareUpdateError("Another firmware update operation is in progress")

    /**
     * A null serial number leaves the list empty.
     */
    class InvalidAuthToken(serialNumber: String? = null) :
        FirmwareUpdateError("The backend refused the auth token", listOfNotNull(serialNumber))

    class DeviceBricked(val description: String, val serialNumber: String) :
        FirmwareUpdateError(description, listOf(serialNumber))

    /**
     * Only Device conditions add serial numbers; if only the Mobile condition is present, the list
     * is empty and every device counts as failed.
     */
    class DeviceConditionsUnsuitable(val info: Map<out Condition, Map<BatteryCondition, ConditionState>>) :
        FirmwareUpdateError(
            "Conditions not met: $info",
            info.keys.filterIsInstance<Condition.Device>().map { it.serialNumber },
        )

    class NoFirmwareLocally(val noAvailableFirmware: String, val serialNumber: String) :
        FirmwareUpdateError(noAvailableFirmware, listOf(serialNumber))

    /**
     * Names no device; the threshold appears in the message followed by a percent sign.
     */
    class MinHiBatteryPercentageBelowThreshold(val threshold: Float) :
        FirmwareUpdateError("Hearing device battery below $threshold%")

    /**
     * Names no device; the threshold appears in the message followed by a percent sign.
     */
    class MinMobileBatteryPercentageBelowThreshold(val threshold: Float) :
        FirmwareUpdateError("Mobile battery below $threshold%")
}
