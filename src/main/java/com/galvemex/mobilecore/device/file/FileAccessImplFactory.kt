/*
 * Dagger assisted factory that builds a FileAccessImpl from the given file dependencies, API
 * access manager and telemetry.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.utils.Telemetry
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface FileAccessImplFactory {
    fun create(
        fileDependencies: FileDependencies,
        apiAccessManager: ApiAccessManager,
        telemetry: Telemetry,
    ): FileAccessImpl
}
