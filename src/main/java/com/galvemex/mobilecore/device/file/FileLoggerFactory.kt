/*
 * Dagger assisted factory that builds a FileLogger for one device's serial number and file-system
 * information flow.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface FileLoggerFactory {
    fun create(
        serialNumber: SerialNumber,
        fileSystemInformation: StateFlow<Map<String, FileInformation>>,
    ): FileLogger
}
