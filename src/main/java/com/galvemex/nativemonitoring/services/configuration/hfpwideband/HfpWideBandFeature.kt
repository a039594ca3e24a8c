package com.galvemex.nativemonitoring.services.configuration.hfpwideband

import com.galvemex.nativemonitoring.feature.SideIndependentFeature

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the phone ear side device supports wide band speech for calls.
 */
interface HfpWideBandFeature : SideIndependentFeature {
    val value: StateFlow<Result<HfpWideBandState>>

    suspend fun enable(): Result<Unit>

    suspend fun disable(): Result<Unit>
}

/** Whether wide band speech is enabled. */
enum class HfpWideBandState { ENABLED, DISABLED }
