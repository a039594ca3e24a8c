package com.galvemex.mobileapps.userinterface.features

import com.galvemex.mobileapps.application.util.firstNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FilterHDFeatures {
    fun isFilterBypassEnabled(): StateFlow<Boolean>

    /**
     * Set the filter bypass state to the given [Boolean] state.
     * True for enabling the bypass and false if disabling it back again.
     */
    fun setFilterBypassEnabled(enabled: Boolean)

    /**
     * Null means availability cannot be decided yet, for example with no paired device and no
     * bypass.
     */
    fun isFindMyHDsFeatureAvailable(): Flow<Boolean?>

    fun isStayConnectedFeatureAvailable(): Flow<Boolean?>
}

/**
 * Waits for the first decided availability of the filter's flow.
 */
suspend fun isFindMyHDsFeatureAvailable(filterHDFeatures: FilterHDFeatures) = filterHDFeatures.isFindMyHDsFeatureAvailable().firstNotNull()

suspend fun isStayConnectedFeatureAvailable(filterHDFeatures: FilterHDFeatures) = filterHDFeatures.isStayConnectedFeatureAvailable().firstNotNull()
