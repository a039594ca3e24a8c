/*
 * Checks a requested set of paired devices before a service may use them, and throws an
 * SMException wrapping SMError.InvalidArgument when the set is not acceptable. validate first
 * checks the set itself (device count, pairing against storedDevices, and binaural group once both
 * devices are connected), then checks the map of existing services. Each failure found here is
 * logged at error level before the exception is thrown. Apart from a log line at construction, the
 * class holds no state.
 */
package com.galvemex.mobilesdk.common.internal

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.logging.LogMessageSerialNumberMatcher
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.PairedDevice
import java.lang.ref.WeakReference

/**
 * Validates if device combination for given choices is correct.
 */
internal class DeviceCombinationValidatorImpl :
    DeviceCombinationValidator {

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize DeviceCombinationValidator."))
    }

    /**
     * Validates the device set passed
     */
    override fun <T: Disposable> validate(
        devices: Set<PairedDevice>,
        storedDevices: Set<PairedDevice>,
        serviceDescription: String,
        services: Map<Set<PairedDevice>, WeakReference<T>>,
        blockEmptyDevicesList: Boolean
    ) {
        // The device set is checked before the services map, so a set that is empty, too large or
        // unpaired fails with that reason and never reaches the DeviceInUse check.
        validateDeviceSet(devices, storedDevices, serviceDescription, blockEmptyDevicesList)
        validateServicesUsingDevices(services, devices, serviceDescription)
    }

    /**
     * Validates device set
     */
    private fun validateDeviceSet(
        devices: Set<PairedDevice>,
        storedDevices: Set<PairedDevice>,
        serviceDescription: String,
        blockEmptyDevicesList: Boolean
    ) {
        PrivacyLoggerImpl.verbose(TAG, Public("Validating devices:"), *devices.logMessageForSerialNumbersOf(), Public(", for $serviceDescription. PairedDevices:"), *storedDevices.logMessageForSerialNumbersOf())
        // An empty set passes only when blockEmptyDevicesList is false. One or two devices must
        // all be in storedDevices. Three or more always fail with TooManyDevices.
        when (devices.size) {
            0 -> {
                if (blockEmptyDevicesList) {
                    logAndThrowInvalidDeviceSetReason(
                        InvalidDeviceSetReason.NoDevice(
                            getErrorMessage(ErrorDescription.NO_DEVICE.description, serviceDescription)
                        )
                    )
                }
            }
            1 -> checkAndThrowIfContainsUnpairedDevices(devices, storedDevices, serviceDescription)
            2 -> {
                checkAndThrowIfContainsUnpairedDevices(devices, storedDevices, serviceDescription)
                // A device with a null mobileCoreDevice or connection, or one not in the Connected
                // state, counts as not connected. In that case the method returns, the set is
                // accepted and no group check runs.
                if (!devices.all { it.mobileCoreDevice?.connection?.state?.value is Connection.ConnectionState.Connected }) {
                    PrivacyLoggerImpl.verbose(
                        TAG,
                        Public("Not all devices are connected, skipping binaural group check for $serviceDescription. Check will be done when both devices are connected.")
                    )
                    return
                }
                validateBinauralGroup(devices, serviceDescription)
                PrivacyLoggerImpl.debug(TAG, Public("Both devices are connected and binaural group ID check passed for $serviceDescription."))
            }
            else -> {
                logAndThrowInvalidDeviceSetReason(InvalidDeviceSetReason.TooManyDevices(
                    getErrorMessage("too many devices (${devices.size})", serviceDescription)
                ))
            }
        }
    }

    /**
     * Validates binaural group. Will throw error only if device set is size of 2 and devices do not belong to the same group.
     */
    override fun validateBinauralGroup(devices: Set<PairedDevice>, serviceDescription: String) {
        // The size guard makes this public method do nothing for sets of any other size. An empty
        // or single-device set therefore passes when called directly.
        if (devices.size == 2 && !devices.areInTheSameGroup()) {
            logAndThrowInvalidDeviceSetReason(InvalidDeviceSetReason.DifferentBinauralGroupId(
                getErrorMessage(
                    ErrorDescription.DEVICES_NOT_ON_SAME_GROUP.description + devices.joinToString { LogMessageSerialNumberMatcher.addAndRedact(it.serialNumber) },
                    serviceDescription
                )
            ))
        }
    }

    /**
     * Check if device set matches passed set of currently used devices
     */
    private fun <T: Disposable> validateServicesUsingDevices(
        services: Map<Set<PairedDevice>, WeakReference<T>>,
        devices: Set<PairedDevice>,
        serviceDescription: String
    ) {
        // A hit is reported as InvalidArgumentReason.DeviceInUse directly, not wrapped in
        // InvalidDeviceSet like the count and group failures.
        if (services.isUsingSubsetOfDevices(devices)) {
            logAndThrowInvalidArgumentReason(InvalidArgumentReason.DeviceInUse(
                getErrorMessage(ErrorDescription.DEVICE_IN_USE.description, serviceDescription)
            ))
        }

        PrivacyLoggerImpl.verbose(
            TAG,
            Public("Device combination valid for $serviceDescription, number of devices passed: ${devices.size}")
        )
    }

    private fun logAndThrowInvalidDeviceSetReason(reason: InvalidDeviceSetReason) {
        logAndThrowInvalidArgumentReason(InvalidArgumentReason.InvalidDeviceSet(reason))
    }

    /**
     * This is the common exit for every reason except unpaired devices, which builds its own
     * message and exception below.
     */
    private fun logAndThrowInvalidArgumentReason(reason: InvalidArgumentReason) {
        PrivacyLoggerImpl.error(TAG, Public(reason.description))
        throw SMException(SMError.InvalidArgument(reason))
    }

    private fun checkAndThrowIfContainsUnpairedDevices(
        devices: Set<PairedDevice>,
        storedDevices: Set<PairedDevice>,
        serviceDescription: String
    ) {
        // Membership uses PairedDevice equality through the set lookup. For example, requesting
        // {A, B} when only A is stored reports just B.
        val unpairedDevices = devices.filter { it !in storedDevices }.toSet()
        if (unpairedDevices.isNotEmpty()) {
            val errorDescription =
                "Device combination invalid for the $serviceDescription, ${ErrorDescription.UNPAIRED_DEVICES.description}:"
            val serialNumbers = unpairedDevices.logMessageForSerialNumbersOf()
            PrivacyLoggerImpl.error(
                TAG,
                Public(errorDescription),
                *serialNumbers
            )
            // The exception message is built from each entry's redacted form, while the error log
            // above receives the entries themselves.
            val deviceSerialNumbers = "$errorDescription " + serialNumbers.joinToString { it.redacted }
            throw SMException(SMError.InvalidArgument(InvalidArgumentReason.DeviceNotPaired(deviceSerialNumbers)))
        }
    }

    /**
     * Each device needs a non-null binauralGroupId equal to the first device's. Ids A and A pass,
     * A and B fail, and null and null also fail because the null test comes first.
     */
    private fun Set<PairedDevice>.areInTheSameGroup() = all {
        it.binauralGroupId != null && it.binauralGroupId == first().binauralGroupId
    }

    /**
     * For example, NO_DEVICE with the service description "X" gives "Device combination invalid
     * for the X, reason: no devices selected".
     */
    private fun getErrorMessage(reason: String, serviceDescription: String) =
        "Device combination invalid for the $serviceDescription, reason: $reason"

    /**
     * These are the fixed reason texts placed into error messages. The too-many-devices text is
     * built inline instead, because it includes the count.
     */
    private enum class ErrorDescription(val description: String) {
        DEVICE_IN_USE("device in use by another instance of the service"),
        DEVICES_NOT_ON_SAME_GROUP("devices do not belong to the same group"),
        NO_DEVICE("no devices selected"),
        UNPAIRED_DEVICES("unpaired devices")
    }
}
