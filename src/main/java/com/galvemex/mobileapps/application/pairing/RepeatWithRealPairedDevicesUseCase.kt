/*
 * Declares a use case that runs a suspend block with the real PairedDevice set.
 */
package com.galvemex.mobileapps.application.pairing

import com.galvemex.mobilesdk.services.common.PairedDevice

interface RepeatWithRealPairedDevicesUseCase {
    suspend operator fun invoke(block: suspend (Set<PairedDevice>) -> Unit)
}
