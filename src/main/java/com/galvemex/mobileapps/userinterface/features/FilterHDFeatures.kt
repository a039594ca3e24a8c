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
 * The call resolves to the member function, not this extension, so it does not recurse.
 */
suspend fun FilterHDFeatures.isFindMyHDsFeatureAvailable() = isFindMyHDsFeatureAvailable().firstNotNull()

suspend fun FilterHDFeatures.isStayConnectedFeatureAvailable() = isStayConnectedFeatureAvailable().firstNotNull()
