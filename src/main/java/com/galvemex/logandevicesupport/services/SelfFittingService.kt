package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.features.interfaces.AasSignalLevelFeature
import com.galvemex.logandevicesupport.features.interfaces.AcousticMuteFeature
import com.galvemex.logandevicesupport.features.interfaces.EqualizerFeature
import com.galvemex.logandevicesupport.features.interfaces.FittingIdFeature
import com.galvemex.logandevicesupport.features.interfaces.OtcDeviceConfigFeature
import com.galvemex.logandevicesupport.features.interfaces.XDomCharacteristicFeature

/**
 * A service that provides read and write access and notification capability for OTC device data.
 * This service also contains the self-fitting related feature interfaces.
 */
interface SelfFittingService : LDSService {
    /**
     * Get or write the OTC configuration.
     *
     * This Feature supports read and notification and write operations.
     */
    val otcDeviceConfigFeature: OtcDeviceConfigFeature

    /**
     * Report the Acoustic Mute status.
     *
     * This Feature supports read and notification operations.
     */
    val acousticMuteFeature: AcousticMuteFeature

    /**
     * Read the Level and Peak of AAS.
     *
     * This Feature supports read and notification operations.
     */
    val aasSignalLevelFeature: AasSignalLevelFeature

    /**
     * Access the fitting id of the device.
     *
     * This Feature supports read and notification and write operations.
     *
     */
    val fittingIdFeature: FittingIdFeature

    /**
     * Get Possible X-Domain characteristics for a hearing device
     *
     */

    val xDomCharacteristicFeature: XDomCharacteristicFeature

    /**
     * Read or write the Equalizer settings for the device
     *
     */
    val equalizerFeature: EqualizerFeature
}
