/*
 * Decides whether the features that need a paired device matching HDIdentifier's isUPrince or
 * isUAmy are available. The inputs are the paired device list and a filter bypass switch, which is
 * a state flow starting at false. A true bypass forces availability to true. Otherwise
 * availability follows the paired devices and stays null while none are paired.
 */
package com.galvemex.mobileapps.userinterface.features

import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Injected class with implementation of [FilterHDFeatures] methods
 */
@Singleton
class FilterHDFeaturesImpl @Inject constructor(
    pairingManager: PairingManager,
    private val platformLogger: PlatformLogger
) : FilterHDFeatures {

    private val bypass = MutableStateFlow(false)
    private val filterBypassEnabled: StateFlow<Boolean> = bypass.asStateFlow()

    /**
     * An empty list gives null, meaning undecided, so callers using firstNotNull wait for a
     * device. Otherwise the result is true if any device matches.
     */
    private val isUPrinceOrNewerDevicePaired =
            pairingManager.pairedDevices.map { devices ->
                when {
                    devices.isEmpty() -> null
                    else -> devices.any { with(HDIdentifier) { it.isUPrince() || it.isUAmy() } }
                }
            }

    /**
     * Relies on filterBypassEnabled being declared above it, because isFilterBypassEnabled() runs
     * during construction. For example, bypass false with no devices gives null, while bypass true
     * gives true.
     */
    private val uPrinceOrNewerFeaturesAvailable = combine(isUPrinceOrNewerDevicePaired,
        isFilterBypassEnabled()) { pairedUPrinceHD, filterBypass ->
        when {
            filterBypass -> true
            else -> pairedUPrinceHD
        }
    }

    override fun isFilterBypassEnabled(): StateFlow<Boolean> {
        return filterBypassEnabled
    }

    override fun setFilterBypassEnabled(enabled: Boolean) {
        bypass.value = enabled
    }

    override fun isFindMyHDsFeatureAvailable(): Flow<Boolean?> {
        return uPrinceOrNewerFeaturesAvailable
    }

    override fun isStayConnectedFeatureAvailable(): Flow<Boolean?> {
        return uPrinceOrNewerFeaturesAvailable
    }

    init {
        logFilterBypass()
    }

    private fun logFilterBypass() {
        // Collects for the singleton's lifetime, logging the initial false and each later change.
        GlobalScope.launch {
            filterBypassEnabled.collect {
                platformLogger.log(LogLevel.VERBOSE, "FilterHDFeaturesImpl.isFilterBypassEnabled: $it")
            }
        }
    }
}
