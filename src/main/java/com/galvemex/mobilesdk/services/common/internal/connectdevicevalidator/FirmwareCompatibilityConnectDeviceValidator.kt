/*
 * Checks whether the firmware of a set of paired devices can work together, and returns a Result
 * that is either Success or an SMError failure. validate calls areDevicesCompatible and turns its
 * answer into a result. areDevicesCompatible passes any set that contains a bimodal device without
 * checking further. For other sets it looks up a compatibility definition for each device through
 * the InfoDataProvider and requires all of them to share one binaural compatibility version.
 * Exceptions thrown during the check become an InvalidArgument failure.
 */
package com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator

import com.galvemex.mobilesdk.common.ConnectionFailureReason
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.infodata.InfoDataProvider
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.internal.extensions.toFlattenedTypedArray

/**
 * Validates compatibilities of firmwares of the given devices.
 *
 * @property devices Set of devices on which this validator will be used.
 * @property infoDataProvider Provides compatibility definitions for devices.
 */
internal class FirmwareCompatibilityConnectDeviceValidator(
    private val devices: Set<PairedDevice>,
    private val infoDataProvider: InfoDataProvider
) : ConnectDeviceValidator {

    override fun validate(): Result<Unit, SMError> {

        PrivacyLoggerImpl.verbose(TAG, Public("Validating firmware compatibility of devices:"), *devices.map { SerialNumber(it.serialNumber) }.toTypedArray())

        try {
            val devicesCompatible: Boolean = areDevicesCompatible(devices)

            if (!devicesCompatible) {
                PrivacyLoggerImpl.debug(TAG, Public("Firmware validation failure, reason: firmware of the devices not compatible."))
                // Only the first device in the set's iteration order is named in the error. With
                // an empty set the check returns false, so first() throws here, and the catch
                // below turns that into an InvalidArgument failure.
                return Result.Failure(SMError.ConnectionFailure(this.devices.first(), ConnectionFailureReason.IncompatibleFirmwareVersions()))
            }

            PrivacyLoggerImpl.debug(TAG, Public("Devices firmwares are compatible."))
            return Result.Success(Unit)
        } catch(e: Exception) {
            PrivacyLoggerImpl.debug(TAG, Public("Validating firmware compatibility exception:"), Private(e.message.toString()))
            // Uses a generic message when the exception carries none.
            return Result.Failure(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument(e.message ?: "One or more devices not supported or internal db error occurred.")))
        }
    }

    private fun areDevicesCompatible(devices: Set<PairedDevice>): Boolean {
        PrivacyLoggerImpl.verbose(TAG, Public("Validating firmware compatibility for:"), *devices.map { SerialNumber(it.serialNumber) }.toTypedArray())

        // Bimodal systems are always treated as compatible.
        if (devices.any { it.hearingSystemType == HearingSystemType.BIMODAL }) {
            PrivacyLoggerImpl.verbose(TAG, Public("Validating firmware compatibility for:"), * devices.associateWith {
                "HearingSystemType: ${it.hearingSystemType} "
            }.toFlattenedTypedArray())

            return true
        }

        // The firmware version comes from the descriptor's base product id, read as a string and
        // parsed into a ProductId. A null anywhere in that chain, or a parse that fails, passes a
        // null firmware version to the lookup.
        val compatibilityDefinitions = devices.map {
            infoDataProvider.getCompatibilityDefinition(
                serialNumber = it.productId,
                firmwareVersion = it.mobileCoreDevice?.deviceDescriptor?.value?.baseProductId?.toString()
                    ?.toProductId()?.firmwareVersion?.toString()
            )
        }
        PrivacyLoggerImpl.verbose(TAG, Public("compatibilityDefinitions:"), Private(compatibilityDefinitions.toString()))

        // A null definition or null version counts as its own distinct value. For example,
        // versions [3, 3] give one distinct value and return true, while [3, null] give two and
        // return false. A single device always yields exactly one value, so it always passes.
        val areFirmwareCompatible = compatibilityDefinitions.map { it?.binauralHiCompatibilityVersion }.distinct().count() == 1

        PrivacyLoggerImpl.verbose(TAG, Public("areFirmwareCompatible: $areFirmwareCompatible"))

        return areFirmwareCompatible
    }

    /**
     * Returns null if the ProductId constructor throws any exception, so a bad id never stops the
     * lookup above.
     */
    private fun String.toProductId(): ProductId? {
        return try {
            ProductId(this);
        } catch(_: Exception) {
            null
        }
    }

}
