/*
 * Implements RemoteControlManager by forwarding everything to one ServiceManager. Each state flow
 * is built once, at construction, by passing serviceManager.serviceStartingFlow a lambda that
 * names the matching flow on the service's properties. whileStarted passes the caller's action
 * block straight through. Device-level members come from DevicesManagerDelegate, which is built
 * from the same serviceManager, so device handling and remote-control state draw on one source.
 * Beyond the serviceManager reference, no state is kept here.
 */
package com.galvemex.mobileapps.application.remotecontrol

import kotlinx.coroutines.flow.filterNotNull
import com.galvemex.mobileapps.application.devices.DevicesManager
import com.galvemex.mobileapps.application.devices.DevicesManagerDelegate
import com.galvemex.mobileapps.application.services.ServiceManager
import com.galvemex.mobilesdk.common.Range

import kotlinx.coroutines.flow.Flow

/**
 * The second type parameter of ServiceManager is the receiver type that whileStarted hands to
 * callers. The Kotlin 'by' clause generates the DevicesManager members as calls to a delegate
 * created once per instance.
 */
internal class RemoteControlManagerImpl(
    private val serviceManager: ServiceManager<RemoteControlProperties, RemoteControlActions>
) : RemoteControlManager, DevicesManager by DevicesManagerDelegate(serviceManager) {

    /**
     * Returns the result of serviceManager.whileStarted unchanged, and the return type is inferred
     * as T from that call.
     */
    override suspend fun <T> whileStarted(performActions: suspend RemoteControlActions.() -> T) = serviceManager.whileStarted(performActions)
    /**
     * Each lambda only selects a flow; collectors receive the flow returned by
     * serviceStartingFlow. The property names mirror the interface one for one.
     */
    override val clarityControlValue: Flow<Double?> = serviceManager.serviceStartingFlow { clarityControlValue }
    override val clarityControlAvailable: Flow<Boolean> = serviceManager.serviceStartingFlow { clarityControlAvailable }
    override val comfortControlValue: Flow<Double?> = serviceManager.serviceStartingFlow { comfortControlValue }
    override val comfortControlAvailable: Flow<Boolean> = serviceManager.serviceStartingFlow { comfortControlAvailable }
    override val ambientBalanceValue: Flow<Double?> = serviceManager.serviceStartingFlow { ambientBalanceValue }
    override val ambientBalanceRange: Flow<Range<Double>> = serviceManager.serviceStartingFlow { ambientBalanceRange }
    override val ambientBalanceAvailable: Flow<Boolean> = serviceManager.serviceStartingFlow { ambientBalanceAvailable }
    override val directionalityControlValue: Flow<Double?> = serviceManager.serviceStartingFlow { directionalityControlValue }
    override val directionalityControlAvailable: Flow<Boolean> = serviceManager.serviceStartingFlow { directionalityControlAvailable }
    /**
     * From here on the types are inferred from serviceStartingFlow, but they must still match the
     * RemoteControlManager declarations, so changing a selector's type breaks the override at
     * compile time.
     */
    override val steeringOverride = serviceManager.serviceStartingFlow { steeringOverride }
    override val steeringOverrideAvailable = serviceManager.serviceStartingFlow { steeringOverrideAvailable }
    override val micAttenuationAvailabilityState = serviceManager.serviceStartingFlow { micAttenuationAvailabilityState }
    override val micAttenuationStates = serviceManager.serviceStartingFlow { micAttenuationStates }
    override val volumeControlValue = serviceManager.serviceStartingFlow { volumeControlValue }
    override val volumeControlRange = serviceManager.serviceStartingFlow { volumeControlRange }
    override val volumeControlAvailable = serviceManager.serviceStartingFlow { volumeControlAvailable }
    override val tinnitusValue = serviceManager.serviceStartingFlow { tinnitusValue }
    override val tinnitusRange = serviceManager.serviceStartingFlow { tinnitusRange }
    override val tinnitusAvailable = serviceManager.serviceStartingFlow { tinnitusAvailable }
    override val equalizerBands = serviceManager.serviceStartingFlow { equalizerBands }
    override val equalizerBandsRange = serviceManager.serviceStartingFlow { equalizerBandsRange }
    override val equalizerAvailablePresets = serviceManager.serviceStartingFlow { equalizerAvailablePresets }
    override val equalizerControlAvailable = serviceManager.serviceStartingFlow { equalizerControlAvailable }
    /**
     * filterNotNull drops null emissions so the flow fits the non-null Flow<Program> declared in
     * the interface; collectors receive nothing while only nulls are emitted.
     */
    override val activeProgram = serviceManager.serviceStartingFlow { activeProgram.filterNotNull() }
    override val programs = serviceManager.serviceStartingFlow { programs }
    override val activatablePrograms = serviceManager.serviceStartingFlow { activatablePrograms }
    override val windNoiseCancellerAvailable = serviceManager.serviceStartingFlow { windNoiseCancellerAvailable }
    override val windNoiseCancellerStatus = serviceManager.serviceStartingFlow { windNoiseCancellerStatus }
    override val dnnNoiseReductionAvailable = serviceManager.serviceStartingFlow { dnnNoiseReductionAvailable }
    override val dnnNoiseReductionValue = serviceManager.serviceStartingFlow { dnnNoiseReductionValue }

}
