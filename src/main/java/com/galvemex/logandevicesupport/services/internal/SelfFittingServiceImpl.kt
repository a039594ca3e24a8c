/*
 * Builds six device features in the constructor and registers each through addFeature. start and
 * stop then drive them. Starting registers the equalizer's active-program token and an observer
 * that copies the OTC factory state into the xDom feature. It then sends one combined read per
 * current device on an IO coroutine, and parseAndSetReadResult applies each result. Stopping
 * releases the observer tokens and the active-program token before the base stop, so start must
 * run before stop. Connection events trigger no re-read.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.features.interfaces.AasSignalLevelFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.XDomCharacteristicFeature
import com.galvemex.logandevicesupport.features.internal.AcousticMuteFeatureImpl
import com.galvemex.logandevicesupport.features.internal.EqualizerFeatureImpl
import com.galvemex.logandevicesupport.features.internal.FeatureImpl
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.features.internal.FittingIdFeatureImpl
import com.galvemex.logandevicesupport.features.internal.OtcDeviceConfigFeatureImpl
import com.galvemex.logandevicesupport.features.internal.XDomCharacteristicFeatureImpl
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.services.SelfFittingService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.coroutines.ioDispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 *  SelfFittingService starts by reading the Device data such as Acoustic mute, Equalizer and Factory state
 *  Based on the read response, it then sets the values of the available features
 *  Registers for the Active program change and for Factory state changes
 *  */
internal class SelfFittingServiceImpl(
    deviceConnectionStateProvider: DeviceConnectionStateProvider
) : LDSServiceImpl(deviceConnectionStateProvider), SelfFittingService {

    /**
     * Passed only to the equalizer feature. It is a fixed string, unlike the connection provider's
     * identifier used by the fitting model service.
     */
    private val serviceIdentifier: String = "selfFittingService"

    // Common Features
    override val acousticMuteFeature: AcousticMuteFeatureImpl =
        addFeature(FeatureProvider.getAcousticMuteFeature(devices) ) as AcousticMuteFeatureImpl

    /**
     * Exposed through the service interface but not part of the initial read or of
     * parseAndSetReadResult.
     */
    override val fittingIdFeature: FittingIdFeatureImpl =
        addFeature(FeatureProvider.getFittingIdFeature(devices) ) as FittingIdFeatureImpl

    override val equalizerFeature: EqualizerFeatureImpl =
        addFeature(FeatureProvider.getEqualizerFeature(devices, serviceIdentifier) ) as EqualizerFeatureImpl

    override val aasSignalLevelFeature: AasSignalLevelFeature =
        addFeature(FeatureProvider.getAasSignalFeature(devices) ) as AasSignalLevelFeature

    override val otcDeviceConfigFeature: OtcDeviceConfigFeatureImpl =
        addFeature(FeatureProvider.getOtcDeviceConfigFeature(devices) ) as OtcDeviceConfigFeatureImpl

    // UseCase Specific Features
    override val xDomCharacteristicFeature: XDomCharacteristicFeature =
        addFeature(FeatureProvider.getXDomainCharacteristicFeature(devices) ) as XDomCharacteristicFeature

    /**
     * Holds tokens created in start so stop can unregister them. Clearing the list afterwards
     * keeps a second stop from unregistering the same tokens again.
     */
    private val observerTokens = mutableListOf<ObserverToken>()

    override fun start() {
        super.start()
        deviceIoInstance.privacyLogger.debug(this.getTAG(), "Starting the Self Fitting Service".toPublic())

        // Register for active program change
        deviceIoInstance.privacyLogger.debug(this.getTAG(), "Active program token - Adding Token".toPublic())
        equalizerFeature.registerActiveProgramToken()

        // Register for factory state change
        val factoryStateToken = otcDeviceConfigFeature.factoryState.register(true) { factoryState ->
            if (xDomCharacteristicFeature is XDomCharacteristicFeatureImpl) {
                // parseAndSetReadResult writes null when the OTC feature is not AVAILABLE or its
                // parse is not a Success, and a null is treated here as factory state. The
                // assignment only happens when the xDom feature is the Impl type.
                xDomCharacteristicFeature.isFactoryState = factoryState ?: true
            }
        }
        observerTokens.add(factoryStateToken)

        // Read the initial feature values from every device
        devices.forEach { device ->
            createReadRequestsAndReadFrom(device) { readSamObjectResult ->
                parseAndSetReadResult(device, readSamObjectResult)
                // Runs on the IO coroutine, once per device, after that device's results have been
                // applied.
                deviceIoInstance.privacyLogger.debug(
                    this.getTAG(),
                    "Control Service - Checking features based on active program".toPublic()
                )
            }
        }

    }

    /**
     * Tears down in reverse of start: observers first, then the active-program token, and the base
     * stop last.
     */
    override fun stop() {
        observerTokens.forEach {
            it.unregister()
        }
        observerTokens.clear()
        // Unregister for active program
        equalizerFeature.unregisterActiveProgramToken()

        super.stop()
    }

    /**
     * Left empty, so a device that connects after start gets no read from this service.
     */
    override fun updateFeatureValuesOnConnected(device: LDSDevice) {
        // Placeholder - No implementation needed
    }

    // Creating Read Object Request from Acoustic mute, Equalizer and Otc - all the read requests are sent in one request
    private fun createReadRequestsAndReadFrom(
        device: LDSDevice,
        completion: (ReadSamObjectResult) -> Unit
    ) {
        // Requests are concatenated in the order acoustic mute, equalizer, OTC config and sent as
        // one read per device. Every parser then receives the same combined result.
        val samRequests = mutableListOf<SamReadObjectRequest>()
        samRequests.addAll(acousticMuteFeature.createReadObjectRequest(device))
        samRequests.addAll(equalizerFeature.createReadObjectRequest(device))
        samRequests.addAll(otcDeviceConfigFeature.createReadObjectRequest(device))
        deviceIoInstance.privacyLogger.logMessage(
            MessageSeverity.DEBUG,
            "${this.getTAG()} - Self Fitting Service - CreateReadRequest",
            samRequests.toString().toPublic()
        )
        // A new scope is created per call and not stored. The completion runs on an IO dispatcher
        // thread, and nothing in this class can cancel it.
        CoroutineScope(ioDispatchers).launch {
            completion(deviceIoInstance.read(device, samRequests))
        }
    }

    private fun parseAndSetReadResult(device: LDSDevice, readResult: ReadSamObjectResult) {
        // Acoustic mute state is looked up per device, so a device where it is not AVAILABLE skips
        // parsing without affecting the others.
        if (this.acousticMuteFeature.featureStates.value[device] == FeatureState.AVAILABLE) {
            val parsedResult = this.acousticMuteFeature.parseObjectResponse(readResult)
            acousticMuteFeature.setResult(device, parsedResult)
        }

        // The OTC response is parsed whether or not the feature is AVAILABLE. factoryState becomes
        // the parsed value only for an AVAILABLE feature and a Success result, otherwise null,
        // which the observer from start turns into isFactoryState = true.
        val parsedResult = this.otcDeviceConfigFeature.parseObjectResponse(readResult)
        // factoryState is a single value shared by all devices, so with two devices the read that
        // completes last decides it.
        otcDeviceConfigFeature.factoryState.value =
            if (this.otcDeviceConfigFeature.featureStates.value == FeatureState.AVAILABLE) {
                (parsedResult as? LDSResult.Success)?.result
            } else null

        if (this.equalizerFeature.featureStates.value == FeatureState.AVAILABLE) {
            val parsedResult = this.equalizerFeature.parseObjectResponse(readResult)
            equalizerFeature.setResult(device, parsedResult)
        }
    }

}
