package com.galvemex.mobilesdk.common.internal

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.services.common.PairedDevice
import java.lang.ref.WeakReference

/**
 * Validates if device combination for given choices is correct.
 */
interface DeviceCombinationValidator {

    /**
     * Validates the device set passed
     */
    fun <T: Disposable> validate(
        devices: Set<PairedDevice>,
        storedDevices: Set<PairedDevice>,
        serviceDescription: String,
        services: Map<Set<PairedDevice>, WeakReference<T>> = mutableMapOf(),
        blockEmptyDevicesList: Boolean = true
    )

    /**
     * Validates binaural group. Will throw error only if device set is size of 2 and devices do not belong to the same group.
     */
    fun validateBinauralGroup(
        devices: Set<PairedDevice>,
        serviceDescription: String
    )
}
