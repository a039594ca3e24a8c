/*
 * Turns device discovery events into DiscoveryAnalyticsEvent records and maps failures onto data
 * lake schema enums, storing their string values. toAnalyticsEvent takes the device from the event
 * type through discoveredDevice and derives a Bluetooth id. It fills the failure fields through
 * toDataLakeFailureReason and toDataLakeFailureReasonDescription, and takes the pairing and
 * session ids from the settings. Error events carry no device, so they take their reason from the
 * termination enum, while other events use the device's errorInDiscovery. A Discovered device with
 * neither an error nor a descriptor gets reason Other and the fixed library message.
 */
package com.galvemex.mobilesdk.services.connection.internal.extensions

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryEvent010FailureReason
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason
import com.galvemex.mobilecore.discovery.DiscoveredDevice
import com.galvemex.mobilecore.discovery.DiscoveredDeviceBimodalDeviceBlockingError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceConnectionError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceDescriptorUnavailableError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNameNotAllowedError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNotSupportedError
import com.galvemex.mobilesdk.requiredinterface.ConnectionAnalyticsSettings
import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent
import com.galvemex.mobilesdk.services.discovery.internal.DeviceDiscoveryError
import com.galvemex.mobilesdk.services.discovery.internal.DeviceDiscoveryEvent
import com.galvemex.mobilesdk.services.discovery.internal.DeviceDiscoveryEventType
import com.galvemex.mobilesdk.services.mobilecore.extensions.deviceContextId

import java.util.UUID

/**
 * This is the only failure description ever set. It is used just for Discovered devices in the
 * unexpected state.
 */
const val defaultMobileCoreErrorMessage = "MobileCore library error"

internal fun DeviceDiscoveryEvent.toAnalyticsEvent(appSettings: ConnectionAnalyticsSettings): DiscoveryAnalyticsEvent {
    return DiscoveryAnalyticsEvent(
        id = 0,
        deviceContextId = discoveredDevice?.deviceContextId,
        deviceBluetoothId = discoveredDevice?.let { UUID.nameUUIDFromBytes(it.bluetoothAddress.toByteArray()) },
        type = type.toAnalyticsType(),
        startDate = startDate,
        endDate = endDate,
        failureReason = toDataLakeFailureReason(),
        failureReasonDescription = toDataLakeFailureReasonDescription(),
        appPairingId = appSettings.pairingId,
        appSessionId = appSettings.appSessionId
    )
}

internal val DeviceDiscoveryEvent.discoveredDevice: DiscoveredDevice?
    get() {
        // Error is the only type without a device, so it maps to null. The other three branches
        // return the device their type holds.
        return when (type) {
            is DeviceDiscoveryEventType.Disappeared -> {
                type.device
            }

            is DeviceDiscoveryEventType.Discovered -> {
                type.device
            }

            is DeviceDiscoveryEventType.DiscoveredUnsupported -> {
                type.device
            }

            is DeviceDiscoveryEventType.Error -> {
                null
            }
        }
    }

/**
 * Error maps to DISCOVERY_TERMINATED, and the failure reason for those events comes from the
 * termination schema enum.
 */
internal fun DeviceDiscoveryEventType.toAnalyticsType(): DiscoveryAnalyticsEvent.Type {
    return when (this) {
        is DeviceDiscoveryEventType.Discovered -> DiscoveryAnalyticsEvent.Type.DEVICE_DISCOVERED
        is DeviceDiscoveryEventType.DiscoveredUnsupported -> DiscoveryAnalyticsEvent.Type.UNSUPPORTED_BY_APP_DEVICE_DISCOVERED
        is DeviceDiscoveryEventType.Disappeared -> DiscoveryAnalyticsEvent.Type.DEVICE_DISAPPEARED
        is DeviceDiscoveryEventType.Error -> DiscoveryAnalyticsEvent.Type.DISCOVERY_TERMINATED
    }
}

internal fun DeviceDiscoveryEvent.toDataLakeFailureReason(): String? {
    // Two schema enums are used. Error(BluetoothAdapterTurnedOff) gives the termination enum's
    // Bluetooth_Adapter_Turned_Off value, while a Discovered device that has a descriptor and no
    // error gives null.
    return when (type) {
        is DeviceDiscoveryEventType.Error -> type.error.toDataLakeDiscoveryTerminationFailureReason().value
        is DeviceDiscoveryEventType.Discovered -> if (type.device.isUnexpectedState) {
            SchemasMobileSdkConnectionDiscoveryEvent010FailureReason.Other.value
        } else {
            discoveredDevice?.errorInDiscovery?.toDataLakeErrorInDiscoveryFailureReason()?.value
        }

        else -> discoveredDevice?.errorInDiscovery?.toDataLakeErrorInDiscoveryFailureReason()?.value
    }
}

internal fun DeviceDiscoveryEvent.toDataLakeFailureReasonDescription(): String? {
    // This matches the Other reason in toDataLakeFailureReason. Every other case gets no
    // description.
    return when (type) {
        is DeviceDiscoveryEventType.Discovered -> {
            if (type.device.isUnexpectedState) {
                defaultMobileCoreErrorMessage
            } else {
                null
            }
        }

        else -> null
    }
}

/**
 * Each mobilecore error subtype maps to exactly one schema reason. Because the when has no else
 * branch, a new subtype needs a branch here before this compiles.
 */
internal fun DiscoveredDeviceError.toDataLakeErrorInDiscoveryFailureReason(): SchemasMobileSdkConnectionDiscoveryEvent010FailureReason {
    return when (this) {
        is DiscoveredDeviceBimodalDeviceBlockingError -> SchemasMobileSdkConnectionDiscoveryEvent010FailureReason.Bimodal_Device_Not_Allowed
        is DiscoveredDeviceConnectionError -> SchemasMobileSdkConnectionDiscoveryEvent010FailureReason.Device_Connection_Failed
        is DiscoveredDeviceDescriptorUnavailableError -> SchemasMobileSdkConnectionDiscoveryEvent010FailureReason.Device_Descriptor_Reading_Failed
        is DiscoveredDeviceNameNotAllowedError -> SchemasMobileSdkConnectionDiscoveryEvent010FailureReason.Device_Name_Not_Allowed
        is DiscoveredDeviceNotSupportedError -> SchemasMobileSdkConnectionDiscoveryEvent010FailureReason.Device_Product_Not_Supported
    }
}

internal fun DeviceDiscoveryError.toDataLakeDiscoveryTerminationFailureReason(): SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason {
    // The three termination errors match by equality, and each maps to the termination enum entry
    // of the same name.
    return when (this) {
        DeviceDiscoveryError.BluetoothAdapterTurnedOff -> SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason.Bluetooth_Adapter_Turned_Off
        DeviceDiscoveryError.OperationAborted -> SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason.Operation_Aborted
        DeviceDiscoveryError.OperationInProgress -> SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason.Operation_In_Progress
    }
}

// A device reported without an error but also without a descriptor
internal val DiscoveredDevice.isUnexpectedState: Boolean
    get() = errorInDiscovery == null && deviceDescriptor == null
