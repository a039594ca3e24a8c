/*
 * Delegates to a filtered flow that passes on only empty device sets, dropping every non-empty
 * emission.
 */
package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.device.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal class RemoveAllDevicesFilteredFlow(
    private val flow: Flow<Set<Device>>
) : Flow<Set<Device>> by flow.filter(predicate = { inputValue ->
    inputValue.isEmpty()
})
