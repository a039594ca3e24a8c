/*
 * Declares a use case that maps a set of real PairedDevice values to a Flow.
 */
package com.galvemex.mobileapps.application.pairing

import com.galvemex.mobilesdk.services.common.PairedDevice
import kotlinx.coroutines.flow.Flow

interface FlowWithRealPairedDevicesUseCase {
    operator fun <T> invoke(getFlow: (Set<PairedDevice>) -> Flow<T>): Flow<T>
}
