/*
 * Implements ConfigurationManager as a thin layer over a single ServiceManager. Each exposed
 * property wraps one member of ConfigurationProperties with serviceStartingFlow. The
 * DevicesManager members are forwarded to a DevicesManagerDelegate built on the same
 * serviceManager. Callers run configuration actions through whileStarted, which passes the block
 * to that manager.
 */
package com.galvemex.mobileapps.application.configuration

import com.galvemex.mobileapps.application.devices.DevicesManager
import com.galvemex.mobileapps.application.devices.DevicesManagerDelegate
import com.galvemex.mobileapps.application.services.ServiceManager
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState
import kotlinx.coroutines.flow.Flow

class ConfigurationManagerImpl(
    private val serviceManager: ServiceManager<ConfigurationProperties, ConfigurationActions>
) : ConfigurationManager,
    DevicesManager by DevicesManagerDelegate(serviceManager) {
    /**
     * Each of these properties calls serviceStartingFlow once, at construction, and keeps the
     * returned Flow. The lambda selects the matching member from its receiver by name.
     */
    override val autoOnState = serviceManager.serviceStartingFlow { this.autoOnState }
    override val autoOnFeatureState = serviceManager.serviceStartingFlow { this.autoOnFeatureState }
    override val isStreamingEnabled = serviceManager.serviceStartingFlow { this.isStreamingEnabled }
    override val streamingAvailabilityState = serviceManager.serviceStartingFlow { this.streamingAvailabilityState }
    override val doubleTapActionStates = serviceManager.serviceStartingFlow { this.doubleTapActionStates }
    override val tapSensitivityStates = serviceManager.serviceStartingFlow { this.tapSensitivityStates }
    override val doubleTapActionFeatureStates = serviceManager.serviceStartingFlow { this.doubleTapActionFeatureStates }
    override val tapSensitivityFeatureStates = serviceManager.serviceStartingFlow { this.tapSensitivityFeatureStates }
    override val adaptiveBandwidthState = serviceManager.serviceStartingFlow { this.adaptiveBandwidthState }
    override val adaptiveBandwidthFeatureState = serviceManager.serviceStartingFlow { this.adaptiveBandwidthFeatureState }
    override val hfpAvailabilityFeature = serviceManager.serviceStartingFlow { this.hfpAvailabilityFeature }
    override val bluetoothClassicPairingAvailabilityFeature = serviceManager.serviceStartingFlow { this.bluetoothClassicPairingAvailabilityFeature }
    override val bluetoothClassicPairingConfigurationFeature = serviceManager.serviceStartingFlow { this.bluetoothClassicPairingConfigurationFeature }

    /**
     * This property uses a getter instead of an initializer, so every access calls
     * serviceStartingFlow again rather than reusing a stored Flow.
     */
    override val bluetoothClassicPairingConfigurationValue: Flow<AsyncResult<BluetoothClassicPairingActivationState, SMError>>
        get() = serviceManager.serviceStartingFlow { this.bluetoothClassicPairingConfigurationValue }

    /**
     * The block runs with ConfigurationActions as its receiver, so it can call any action
     * directly. Its result of type T is returned unchanged from serviceManager.whileStarted.
     */
    override suspend fun <T> whileStarted(
        performActions: suspend ConfigurationActions.() -> T
    ): T = serviceManager.whileStarted(performActions)
}
