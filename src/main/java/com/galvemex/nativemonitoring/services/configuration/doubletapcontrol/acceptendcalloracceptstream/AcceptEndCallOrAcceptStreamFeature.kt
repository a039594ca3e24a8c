package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream

import com.galvemex.nativemonitoring.feature.SideIndependentFeature

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether a double tap also accepts a stream or a call and ends a call; one setting for the device
 * set.
 */
interface AcceptEndCallOrAcceptStreamFeature : SideIndependentFeature {
    val value: StateFlow<Result<AcceptEndCallOrAcceptStreamState>>

    suspend fun enable(): Result<Unit>

    suspend fun disable(): Result<Unit>
}

/** Whether a double tap accepts and ends calls and streams. */
enum class AcceptEndCallOrAcceptStreamState { ENABLED, DISABLED }
