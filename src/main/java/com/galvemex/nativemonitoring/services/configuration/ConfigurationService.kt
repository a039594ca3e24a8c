/*
 * Declares the public surface through which callers reach device configuration: a set of
 * monitoring devices and one read-only property per configurable setting. Each property is typed
 * by its own feature type, imported from a package of the same name under configuration. The
 * interface holds no state or logic of its own; implementations decide how each feature object is
 * built. Every member is a val, so callers read the feature objects and have no setter through
 * this interface to replace them.
 */
package com.galvemex.nativemonitoring.services.configuration

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnFeature
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingAvailabilityFeature
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingConfigurationFeature
import com.galvemex.nativemonitoring.services.configuration.boottimestamp.BootTimestampFeature
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioFeature
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationStateFeature
import com.galvemex.nativemonitoring.services.configuration.countrycode.CountryCodeFeature
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapActionFeature
import com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.FlightModeActivationFeature
import com.galvemex.nativemonitoring.services.configuration.hearingsystemid.HearingSystemIdFeature
import com.galvemex.nativemonitoring.services.configuration.hfpavailability.HfpAvailabilityFeature
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandFeature
import com.galvemex.nativemonitoring.services.configuration.ibeacon.IBeaconFeature
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcFittingTypeFeature
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcInitialFittingDateFeature
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcLastFittingDateFeature
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcProFittingStateFeature
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcSelfFittingFeature
import com.galvemex.nativemonitoring.services.configuration.phoneearside.PhoneEarSideFeature
import com.galvemex.nativemonitoring.services.configuration.rendezvousid.RendezvousIdFeature
import com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.SingleTapSensitivityFeature
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivityFeature

public interface ConfigurationService {

    /**
     * Exposed as a Set, so the devices it holds are distinct by equality.
     */
    public val monitoringDevices: Set<MonitoringDevice>

    public val rendezvousId: RendezvousIdFeature

    public val hearingSystemId: HearingSystemIdFeature

    public val countryCode: CountryCodeFeature

    public val digitalListeningCheckMode: DigitalListeningCheckModeFeature

    public val autoOn: AutoOnFeature

    public val flightModeActivation: FlightModeActivationFeature

    public val tapSensitivity: TapSensitivityFeature

    public val singleTapSensitivity: SingleTapSensitivityFeature

    public val broadcastAudio: BroadcastAudioFeature

    public val broadcastAudioActivationState: BroadcastAudioActivationStateFeature

    /**
     * This property and the next take their types from packages under doubletapcontrol, unlike the
     * other features.
     */
    public val doubleTapAction: DoubleTapActionFeature

    public val acceptEndCallOrAcceptStream: AcceptEndCallOrAcceptStreamFeature

    public val bluetoothClassicPairingAvailability: BluetoothClassicPairingAvailabilityFeature

    public val bluetoothClassicPairingConfiguration: BluetoothClassicPairingConfigurationFeature

    /**
     * Unlike its neighbours, this property's name keeps the Feature suffix, and its type is
     * written fully qualified even though the same type is imported.
     */
    public val phoneEarSideFeature: com.galvemex.nativemonitoring.services.configuration.phoneearside.PhoneEarSideFeature

    public val iBeacon: IBeaconFeature

    public val bootTimestamp: BootTimestampFeature

    /**
     * This property and the four after it all take their types from the otcselffitting package.
     */
    public val otcSelfFitting: OtcSelfFittingFeature

    public val otcInitialFittingDate: OtcInitialFittingDateFeature

    public val otcLastFittingDate: OtcLastFittingDateFeature

    public val otcProFittingState: OtcProFittingStateFeature

    public val otcFittingType: OtcFittingTypeFeature

    /**
     * This property and the next are typed by features from two separate packages, hfpwideband and
     * hfpavailability.
     */
    public val hfpWideBand: HfpWideBandFeature

    public val hfpAvailability: HfpAvailabilityFeature
}
