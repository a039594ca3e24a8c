/*
 * Converts backend firmware data, whose payloads are Base64 strings, into DeviceUpdateData for
 * writing. NVM sections become memory blobs at their addresses, boot selection parameters become
 * command byte arrays, and processed fittings become typed device objects. A decode failure throws
 * out of the conversion instead of producing a partial result.
 */
package com.galvemex.firmwareupdate.extensions

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.firmwareupdate.model.devicememory.BootSelectionParameters
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob
import com.galvemex.firmwareupdate.model.devicememory.NvmSection
import com.galvemex.firmwareupdate.model.devicememory.ProcessedFitting
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.update.model.DeviceUpdateData
import java.util.Base64

/**
 * Decodes the backend's firmware data. Each boot selection command starts with the command variant
 * byte, followed by its parameters.
 */
@OptIn(ExperimentalUnsignedTypes::class)
fun NewFirmwareUpdateData.toDeviceUpdateData(newVersion: String): DeviceUpdateData {
    // Example: variant 2 with parameters that decode to bytes 0x10 0x20 gives the command 0x02
    // 0x10 0x20.
    fun BootSelectionParameters.toCommand() = byteArrayOf(bootSelectionCommandVariant.toByte()) + parameters.decodeBase64()
    return DeviceUpdateData(
        newVersion = newVersion,
        connectivityApp = connectivityApp.map { it.toMemoryBlob() },
        mainApp = mainApp.map { it.toMemoryBlob() },
        highLevelFiles = highLevelFiles.map { it.toMemoryBlob() },
        oldMainAppConnectivityLevel = bootSelectionParametersOldMainAppConnectivityLevel.toCommand(),
        bootSelectionParametersConnectivityApp = bootSelectionParametersConnectivityApp.toCommand(),
        finalMainAppConnectivityLevel = bootSelectionParametersFinalMainAppConnectivityLevel.toCommand(),
        finalMainAppFullyBooted = bootSelectionParametersFinalMainAppFullyBooted.toCommand(),
        usageLoggingToReset = usageLoggingToReset.map { it.toDeviceObject() },
        usageLoggingFitting = usageLoggingFitting.map { it.toDeviceObject() },
    )
}

/**
 * The address is converted to unsigned, and the decoded bytes are viewed, not copied, as unsigned
 * bytes.
 */
@OptIn(ExperimentalUnsignedTypes::class)
private fun NvmSection.toMemoryBlob() = MemoryBlob(address.toUInt(), data.decodeBase64().asUByteArray())

/**
 * An unknown device object name throws, so the update stops before anything is written. An array
 * object holds every whole element of the data, starting at the given offset.
 */
@OptIn(ExperimentalStdlibApi::class)
private fun ProcessedFitting.toDeviceObject(): DeviceObject {
    val id = DeviceObjectId.createFrom(deviceObjectName)
    val bytes = data.decodeBase64().toTypedArray()
    // Decoded whole first, to learn whether the object is an array and how many elements the data
    // holds.
    val whole = id.deserialize(bytes)
    // Non-array objects, and arrays without an offset, keep the first decode as it is.
    return if (whole is ArrayDeviceObject<*> && offset != null) {
        // The second decode hands ElementSelector the element count from the whole decode together
        // with the offset.
        id.deserialize(bytes, ElementSelector(whole.content.size, offset))
    } else {
        whole
    }
}

/**
 * Invalid Base64 makes the JDK decoder throw IllegalArgumentException.
 */
private fun String.decodeBase64(): ByteArray = Base64.getDecoder().decode(this)
