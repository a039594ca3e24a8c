package com.galvemex.mobilesdk.services.configuration

import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnFeature
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingAvailabilityFeature
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingConfigurationFeature
import com.galvemex.mobilesdk.services.configuration.boottimestamp.BootTimestampFeature
import com.galvemex.mobilesdk.services.configuration.broadcastaudio.BroadcastAudioFeature
import com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationStateFeature
import com.galvemex.mobilesdk.services.configuration.countrycode.CountryCodeFeature
import com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeFeature
import com.galvemex.mobilesdk.services.configuration.doubletapcontrol.DoubleTapActionFeature
import com.galvemex.mobilesdk.services.configuration.hearsystemidfeature.HearingSystemIdFeature
import com.galvemex.mobilesdk.services.configuration.hfpavailability.HfpAvailabilityFeature
import com.galvemex.mobilesdk.services.configuration.hfpwideband.HfpWideBandFeature
import com.galvemex.mobilesdk.services.configuration.ibeacon.IBeaconFeature
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcFittingTypeFeature
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcInitialFittingDateFeature
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcLastFittingDateFeature
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcProFittingStateFeature
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcSelfFittingFeature
import com.galvemex.mobilesdk.services.configuration.rendezvousid.RendezvousIdFeature
import com.galvemex.mobilesdk.services.configuration.singletapsensitivity.SingleTapSensitivityFeature
import com.galvemex.mobilesdk.services.configuration.tabsensitivity.TapSensitivityFeature

/**
 * Instances of this class represent a "Configuration Service" which is used for accessing the
 * features of this service. Instances of this class are used to manage the paired device
 * configuration.
 */
interface ConfigurationService : DeviceService {
    /**
     * Contains the device's accept/end call/accept stream.
     */
    val acceptEndCallOrAcceptStreamFeature: AcceptEndCallOrAcceptStreamFeature

    /**
     * Contains the device's auto on state.
     */
    val autoOnFeature: AutoOnFeature

    /**
     * Contains the device's bluetooth classic pairing availability.
     */
    val bluetoothClassicPairingAvailabilityFeature: BluetoothClassicPairingAvailabilityFeature

    /**
     * Contains the device's Bluetooth Classic pairing configuration.
     */
    val bluetoothClassicPairingConfigurationFeature: BluetoothClassicPairingConfigurationFeature

    /**
     * Contains the device's boot timestamp.
     */
    val bootTimestampFeature: BootTimestampFeature

    /**
     * Contains the device's broadcast audio feature.
     */
    val broadcastAudioFeature: BroadcastAudioFeature

    /**
     * Contains the device's broadcast audio activation state.
     */
    val broadcastAudioActivationStateFeature: BroadcastAudioActivationStateFeature

    /**
     * Contains the device's country code.
     */
    val countryCodeFeature: CountryCodeFeature

    /**
     * Contains the device's digital listening check mode.
     */
    val digitalListeningCheckModeFeature: DigitalListeningCheckModeFeature

    /**
     * Contains the device's double tap action.
     */
    val doubleTapActionFeature: DoubleTapActionFeature

    /**
     * Contains the device's hearing system ID.
     */
    val hearingSystemIdFeature: HearingSystemIdFeature

    /**
     * Contains the device's availability of HFP.
     */
    val hfpAvailabilityFeature: HfpAvailabilityFeature

    /**
     * Contains the device's HFP wideband.
     */
    val hfpWideBandFeature: HfpWideBandFeature

    /**
     * Contains the device's iBeacon feature.
     */
    val iBeaconFeature: IBeaconFeature

    /**
     * Contains the device's OTC Fitting Type.
     */
    val otcFittingTypeFeature: OtcFittingTypeFeature

    /**
     * Contains the device's OTC Initial Fitting Date.
     */
    val otcInitialFittingDateFeature: OtcInitialFittingDateFeature

    /**
     * Contains the device's last Fitting Date.
     */
    val otcLastFittingDateFeature: OtcLastFittingDateFeature

    /**
     * Contains the device's OTC PRO Fitting state.
     */
    val otcProFittingStateFeature: OtcProFittingStateFeature

    /**
     * Contains the device's OTC Self Fitting Feature.
     */
    val otcSelfFittingFeature: OtcSelfFittingFeature

    /**
     * Contains the device's rendezvous ID.
     */
    val rendezvousIdFeature: RendezvousIdFeature

    /**
     * Contains the device's single tap sensitivity.
     */
    val singleTapSensitivityFeature: SingleTapSensitivityFeature

    /**
     * Contains the device's tap sensitivity state.
     */
    val tapSensitivityFeature: TapSensitivityFeature
}
