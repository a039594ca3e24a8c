package com.galvemex.firmwareupdate.update.model

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob

/**
 * The new firmware in the form it is written to a device: memory blocks, boot selection command
 * data and the usage-logging device objects.
 */
class DeviceUpdateData(
    val newVersion: String,
    val connectivityApp: List<MemoryBlob>,
    val mainApp: List<MemoryBlob>,
    val highLevelFiles: List<MemoryBlob>,
    val oldMainAppConnectivityLevel: ByteArray,
    val bootSelectionParametersConnectivityApp: ByteArray,
    val finalMainAppConnectivityLevel: ByteArray,
    val finalMainAppFullyBooted: ByteArray,
    val usageLoggingToReset: List<DeviceObject>,
    val usageLoggingFitting: List<DeviceObject>,
)
