package com.galvemex.nativemonitoring.services.configuration.autoon

import com.galvemex.nativemonitoring.feature.SideIndependentFeature

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the devices switch on when taken out of the charger; one setting for the device set.
 */
interface AutoOnFeature : SideIndependentFeature {
    /** The current setting, or the error that kept it from being read. */
    val value: StateFlow<Result<AutoOnState>>

    suspend fun enable(): Result<Unit>

    suspend fun disable(): Result<Unit>
}

/** Whether auto-on is enabled. */
enum class AutoOnState { ENABLED, DISABLED }
