/*
 * Passes each emitted device set through the repository's cache update and emits the returned
 * value in its place.
 */
package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.device.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DevicesFlowMapped(
    private val flow: Flow<Set<Device>>,
    private val repository: DeviceRepositoryImpl
) : Flow<Set<Device>> by flow.map(transform = { inputValue ->
    repository.updateCachedDevices(inputValue)
})
