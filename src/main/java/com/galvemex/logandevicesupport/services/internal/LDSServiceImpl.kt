package com.galvemex.logandevicesupport.services.internal

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.Feature
import com.galvemex.logandevicesupport.features.internal.FeatureImpl
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateObserver
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.services.LDSService
import com.galvemex.logandevicesupport.services.ServiceState
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * A service over the devices of its connection state provider. While started it passes every
 * connect and disconnect on to its features, then lets the service refresh its own values.
 */
internal abstract class LDSServiceImpl(
    val deviceConnectionStateProvider: DeviceConnectionStateProvider,
) : LDSService, DeviceConnectionStateObserver {

    override val devices: Set<LDSDevice> = deviceConnectionStateProvider.devices

    override val serviceState: Observable<ServiceState> = Observable(ServiceState.STOPPED)

    protected var serviceInitialized = false

    private val features = mutableListOf<FeatureImpl<*>>()

    fun addFeature(feature: Feature<*>): Feature<*> {
        features.add(feature as FeatureImpl<*>)
        return feature
    }

    /** Follows the devices' connections; devices already connected are reported at once. */
    protected fun registerObserver() = deviceConnectionStateProvider.registerObserver(this, notifyOnRegister = true)

    override fun start() {
        registerObserver()
        serviceState.value = ServiceState.RUNNING
    }

    override fun stop() {
        deviceConnectionStateProvider.unregisterObserver(this)
        serviceState.value = ServiceState.STOPPED
    }

    override fun onConnected(device: LDSDevice) {
        features.forEach { it.onDeviceConnected(device) }
        updateFeatureValuesOnConnected(device)
    }

    override fun onDisconnected(device: LDSDevice) {
        features.forEach { it.onDeviceDisconnected(device) }
    }

    abstract fun updateFeatureValuesOnConnected(device: LDSDevice)
}
