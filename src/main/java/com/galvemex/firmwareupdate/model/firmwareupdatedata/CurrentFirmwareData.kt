package com.galvemex.firmwareupdate.model.firmwareupdatedata

import com.galvemex.firmwareupdate.preparation.model.DeviceData
import java.util.Base64

/**
 * The request body that asks the backend to prepare the firmware for moving a device from
 * oldProductId to newProductId. The device data travels Base64 encoded; tuning entries are keyed by
 * memory address, file system entries by file id and usage logging by device object name.
 */
data class CurrentFirmwareData(
    val privateLabel: String?,
    val mainBrand: String?,
    val oldProductId: String?,
    val newProductId: String?,
    val identification: String,
    val fitting: String,
    val userAdjustment: String?,
    val tuning: Map<String, String>,
    val fileSystem: Map<String, String>,
    val usageLogging: Map<String, String>,
)

@OptIn(ExperimentalUnsignedTypes::class)
fun DeviceData.toCurrentFirmwareData(
    privateLabel: String?,
    mainBrand: String?,
    oldProductId: String?,
    newProductId: String?,
): CurrentFirmwareData {
    val base64 = Base64.getEncoder()
    return CurrentFirmwareData(
        privateLabel = privateLabel,
        mainBrand = mainBrand,
        oldProductId = oldProductId,
        newProductId = newProductId,
        identification = base64.encodeToString(identification),
        fitting = base64.encodeToString(fitting),
        userAdjustment = userAdjustment?.let { base64.encodeToString(it) },
        tuning = tuning.entries.associate { (address, data) -> address.toString() to base64.encodeToString(data.asByteArray()) },
        fileSystem = fileSystem.entries.associate { (id, data) -> id.toString() to base64.encodeToString(data) },
        usageLogging = usageLogging.mapValues { (_, data) -> base64.encodeToString(data) },
    )
}
