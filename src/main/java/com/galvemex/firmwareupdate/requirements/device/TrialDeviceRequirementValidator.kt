/*
 * Reads each device's identification block, decodes its flex-mode byte and reports, per serial
 * number, whether the device is in demo mode. checkRequirement runs isTrialDevice for every
 * device. isTrialDevice wraps parseDemoMode and turns any thrown error into the second slot of a
 * pair. Any error fails the whole result; otherwise the successes form one map.
 */
package com.galvemex.firmwareupdate.requirements.device

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.errors.ValidationError
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.extensions.toFirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.model.HPReadCommandId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class TrialDeviceRequirementValidator(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Parallel requirement check
     */
    suspend fun checkRequirement(
        devices: Collection<FirmwareUpdateDevice>
    ): Result<Map<String, Boolean>> {

        // Responses keep the iteration order of devices, so a later step can pick the earliest
        // failure.
        val responses = devices.map { device ->
            withContext(dispatcher) { async { isTrialDevice(device) } }
        }.awaitAll()

        // Only the first failure in device order is returned; later failures and all successful
        // reads are discarded.
        responses.firstNotNullOfOrNull { it.second }?.let {
            return Result.failure(it)
        }
        // An empty collection gives an empty map. If two devices share a serial number, toMap
        // keeps the later flag.
        return Result.success(responses.mapNotNull { it.first }.toMap())
    }

    /**
     * Reads the trial flag of a single device; failures are returned as the second element.
     */
    internal suspend fun isTrialDevice(
        device: FirmwareUpdateDevice
    ): Pair<Pair<String, Boolean>?, FirmwareUpdateError?> =
        runCatching {
            // runCatching catches both a failed HP read rethrown by getOrThrow and the
            // ValidationError cases below.
            parseDemoMode(device)
        }.fold(
            onSuccess = { Pair(it, null) },
            onFailure = {
                Pair(
                    null,
                    it.toFirmwareUpdateError("Failed to read trial device flag", device)
                )
            }
        )

    /**
     * Demo mode parser from the identification block
     */
    private suspend fun parseDemoMode(device: FirmwareUpdateDevice): Pair<String, Boolean> {
        val identificationBytes = device.readHp(HPReadCommandId.IDENTIFICATION).getOrThrow()
        // Requiring exactly 124 bytes also keeps index 59 in range.
        if (identificationBytes.size != IDENTIFICATION_LENGTH)
            throw ValidationError("Length of identification is invalid ${identificationBytes.size}")

        val flexByte = identificationBytes[FLEX_MODE_BYTE_POSITION]
        val flexMode = FlexMode.from(flexByte)
            ?: throw ValidationError("Unknown flex byte $flexByte")

        // Only DEMO gives true. A byte of 0x03 decodes to TRIAL and gives false.
        return Pair(
            device.serialNumber,
            flexMode == FlexMode.DEMO
        )
    }

    private companion object {
        const val IDENTIFICATION_LENGTH = 124
        const val FLEX_MODE_BYTE_POSITION = 59
    }

    enum class FlexMode(val value: UByte) {
        UNDEFINED(0x00u),
        STANDARD(0x01u),
        DEMO(0x02u),
        TRIAL(0x03u),
        GENERIC(0x04u),
        ;

        companion object {
            /**
             * Returns null for a null byte or any value not listed, such as 0x05, which
             * parseDemoMode rejects.
             */
            fun from(ub: UByte?): FlexMode? = entries.firstOrNull { it.value == ub }
        }
    }
}
