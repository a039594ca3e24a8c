package com.galvemex.mobilesdk.services.common.internal.devicestorage

import com.galvemex.mobilesdk.services.common.PairedDevice
import kotlinx.coroutines.flow.StateFlow

/**
 * Wrapper provider abstraction for [DeviceRepository].
 * Performs data migration if necessary.
 */
internal interface DeviceStorageWrapper {
    /**
     * A StateFlow always holds a current set and skips re-emitting equal values.
     */
    val pairedDevices: StateFlow<Set<PairedDevice>>
}
