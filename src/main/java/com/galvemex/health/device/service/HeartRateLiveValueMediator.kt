/*
 * Starts, with a timeout, and stops heart-rate live value production.
 */
package com.galvemex.health.device.service

internal interface HeartRateLiveValueMediator {
    fun startHeartRateLiveValueProducing(timeout: Int): Result<Unit>

    suspend fun stopHeartRateLiveValueProducing(): Result<Unit>
}
