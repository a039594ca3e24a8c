/*
 * A process-wide cache that builds each feature on first request and returns the same instance
 * afterwards. The key combines the created class name, a key derived from the device set, and a
 * service identifier. Callers that pass the same devices therefore share one object. Getters that
 * take a service identifier let a service keep its own instance; the other getters always use the
 * empty identifier. Every lookup runs while holding the lock on the cache map.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.internal.advancedControls.ClarityControlFeatureImpl
import com.galvemex.logandevicesupport.features.internal.advancedControls.ComfortControlFeatureImpl
import com.galvemex.logandevicesupport.features.internal.advancedControls.DirectionalityControlFeatureImpl
import com.galvemex.logandevicesupport.features.internal.advancedControls.DnnNoiseReductionFeatureImpl
import com.galvemex.logandevicesupport.features.internal.advancedControls.SignalProcessingControlAvailabilityFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.A2DPFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.DynamicProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.OptionalAppProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.ProgramSequenceFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstanceFactory
import com.galvemex.logandevicesupport.utilities.sharedStorage.createKey
import com.galvemex.logandevicesupport.utilities.threading.SequentialDispatchQueue

/**
 * Creates the features, one per kind and device set, so services over the same devices share them;
 * a service identifier gives that service a feature of its own. All features queue their device
 * work on one queue.
 */
internal object FeatureProvider {
    /**
     * Held by the singleton object, so every caller reaches the same queue instance.
     */
    val dispatchQueue = SequentialDispatchQueue("LDS")

    /**
     * Values are stored as Any because features of many types share the map, and provide casts
     * them back. Nothing here ever removes an entry, so a feature lives as long as the provider.
     */
    private val features = mutableMapOf<String, Any>()

    private inline fun <reified T : Any> provide(devices: Set<LDSDevice>, serviceIdentifier: String = "", create: () -> T): T =
        synchronized(features) {
            // Example: getBatteryFeature(D, "app") builds the key "BatteryFeatureImpl_" +
            // createKey(D) + "_app". A later call with the same devices and identifier finds that
            // key and does not run create. Because getOrPut runs create inside the lock, two
            // threads asking for the same key get one instance.
            features.getOrPut("${T::class.simpleName}_${createKey(devices)}_$serviceIdentifier", create) as T
        }

    /**
     * Per-service instance: two services over the same devices with different identifiers get two
     * separate battery features.
     */
    fun getBatteryFeature(devices: Set<LDSDevice>, serviceIdentifier: String) = provide(devices, serviceIdentifier) { BatteryFeatureImpl(devices) }

    /**
     * Shared by every caller with these devices, because the identifier is always empty.
     */
    fun getEMonitoringFeature(devices: Set<LDSDevice>) = provide(devices) { EMonitoringFeatureImpl(devices) }

    fun getHiStateFeature(devices: Set<LDSDevice>) = provide(devices) { HiStateFeatureImpl(devices) }

    fun getHiUsageFeature(devices: Set<LDSDevice>) = provide(devices) { HiUsageFeatureImpl(devices) }

    fun getFittingIdFeature(devices: Set<LDSDevice>) = provide(devices) { FittingIdFeatureImpl(devices) }

    /**
     * The key uses the created class name, AasSignalLevelFeatureImpl, not the getter's name.
     */
    fun getAasSignalFeature(devices: Set<LDSDevice>) = provide(devices) { AasSignalLevelFeatureImpl(devices) }

    fun getEqualizerFeature(devices: Set<LDSDevice>, serviceIdentifier: String) = provide(devices, serviceIdentifier) { EqualizerFeatureImpl(devices) }

    fun getXDomainCharacteristicFeature(devices: Set<LDSDevice>) = provide(devices) { XDomCharacteristicFeatureImpl(devices) }

    fun getSteeringOverrideFeature(devices: Set<LDSDevice>) = provide(devices) { SteeringOverrideFeatureImpl(devices) }

    fun getAmbientBalanceFeature(devices: Set<LDSDevice>, serviceIdentifier: String) =
        provide(devices, serviceIdentifier) { AmbientBalanceFeatureImpl(devices) }

    fun getSupportedAdjustmentsFeature(devices: Set<LDSDevice>, serviceIdentifier: String) =
        provide(devices, serviceIdentifier) { SupportedAdjustmentsFeatureImpl(devices) }

    fun getSignalProcessingControlAvailabilityFeature(devices: Set<LDSDevice>, serviceIdentifier: String) =
        provide(devices, serviceIdentifier) { SignalProcessingControlAvailabilityFeatureImpl(devices) }

    fun getComfortControlFeature(devices: Set<LDSDevice>) = provide(devices) { ComfortControlFeatureImpl(devices) }

    fun getClarityControlFeature(devices: Set<LDSDevice>) = provide(devices) { ClarityControlFeatureImpl(devices) }

    fun getDnnNoiseReductionFeature(devices: Set<LDSDevice>) = provide(devices) { DnnNoiseReductionFeatureImpl(devices) }

    fun getDirectionalityFeature(devices: Set<LDSDevice>) = provide(devices) { DirectionalityControlFeatureImpl(devices) }

    fun getProgramSequenceFeature(devices: Set<LDSDevice>) = provide(devices) { ProgramSequenceFeatureImpl(devices) }

    fun getA2DPFeature(devices: Set<LDSDevice>) = provide(devices) { A2DPFeatureImpl(devices) }

    fun getAcousticMuteFeature(devices: Set<LDSDevice>) = provide(devices) { AcousticMuteFeatureImpl(devices) }

    fun getOtcDeviceConfigFeature(devices: Set<LDSDevice>) = provide(devices) { OtcDeviceConfigFeatureImpl(devices) }

    fun getVolumeFeature(devices: Set<LDSDevice>, serviceIdentifier: String) = provide(devices, serviceIdentifier) { VolumeFeatureImpl(devices) }

    fun getTinnitusNoiseFeature(devices: Set<LDSDevice>) = provide(devices) { TinnitusNoiserFeatureImpl(devices) }

    fun getMicAttenuationFeature(devices: Set<LDSDevice>, serviceIdentifier: String) =
        provide(devices, serviceIdentifier) { MicAttenuationFeatureImpl(devices) }

    fun getWncFeature(devices: Set<LDSDevice>) = provide(devices) { WindNoiseCancellerFeatureImpl(devices) }

    fun getOptionalAppProgramFeature(devices: Set<LDSDevice>) = provide(devices) { OptionalAppProgramFeatureImpl(devices) }

    /**
     * Not a feature: the cache also holds the program instance factory, under the same key scheme.
     */
    fun getProgramInstanceFactory(devices: Set<LDSDevice>, serviceIdentifier: String) =
        provide(devices, serviceIdentifier) { ProgramInstanceFactory(devices) }

    fun getFittingInfoApplicationFeature(devices: Set<LDSDevice>, serviceIdentifier: String) =
        provide(devices, serviceIdentifier) { FittingInfoApplicationFeatureImpl(devices) }

    fun getDynamicProgramFeature(devices: Set<LDSDevice>) = provide(devices) { DynamicProgramFeatureImpl(devices) }
}
