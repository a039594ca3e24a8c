package com.galvemex.mobilecore.bluetooth.gatt

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateRetryPredicate {
    // Retry only when the failure is an IllegalArgumentException
    suspend operator fun invoke(
        errorCollector: FlowCollector<GattConnectionStates>,
        error: Throwable,
        attempts: Long
    ): Boolean {
        // Attempts and errorCollector are ignored, so no retry limit applies here.
        return error is IllegalArgumentException
    }
}
