/*
 * Builds the configuration service as a set of lazy properties over one fixed device set. Kotlin's
 * default lazy is synchronized, so each feature, the container and the observer is built at most
 * once, even when first read from several threads at the same time, and every later read returns
 * that same instance. Building one property can build others. The first read of a feature that
 * takes the container also builds the container. The first read of a feature that takes the
 * observer also builds the observer and, through the observer, the phone ear side feature.
 */
package com.galvemex.nativemonitoring.services.configuration.internal

import com.galvemex.nativemonitoring.common.internal.PhoneEarSideObserver
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainerImpl
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.ConfigurationService
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnFeature
import com.galvemex.nativemonitoring.services.configuration.autoon.internal.AutoOnFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingAvailabilityFeature
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.internal.BluetoothClassicPairingAvailabilityFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingConfigurationFeature
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.internal.BluetoothClassicPairingConfigurationFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.boottimestamp.BootTimestampFeature
import com.galvemex.nativemonitoring.services.configuration.boottimestamp.internal.BootTimestampFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioFeature
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.internal.BroadcastAudioFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationStateFeature
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.internal.BroadcastAudioActivationStateFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.countrycode.CountryCodeFeature
import com.galvemex.nativemonitoring.services.configuration.countrycode.internal.CountryCodeFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeFeature
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.internal.DigitalListeningCheckModeFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.intermal.AcceptEndCallOrAcceptStreamFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapActionFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.internal.DoubleTapActionFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.FlightModeActivationFeature
import com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.internal.FlightModeActivationFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.hearingsystemid.HearingSystemIdFeature
import com.galvemex.nativemonitoring.services.configuration.hearingsystemid.internal.HearingSystemIdFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.hfpavailability.HfpAvailabilityFeature
import com.galvemex.nativemonitoring.services.configuration.hfpavailability.internal.HfpAvailabilityFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandFeature
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.internal.HfpWideBandFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.ibeacon.IBeaconFeature
import com.galvemex.nativemonitoring.services.configuration.ibeacon.internal.IBeaconFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcFittingTypeFeature
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcInitialFittingDateFeature
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcLastFittingDateFeature
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcProFittingStateFeature
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcSelfFittingFeature
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.internal.OtcFittingTypeFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.internal.OtcInitialFittingDateFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.internal.OtcLastFittingDateFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.internal.OtcProFittingStateFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.internal.OtcSelfFittingFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.phoneearside.PhoneEarSideFeature
import com.galvemex.nativemonitoring.services.configuration.phoneearside.internal.PhoneEarSideFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.rendezvousid.RendezvousIdFeature
import com.galvemex.nativemonitoring.services.configuration.rendezvousid.internal.RendezvousIdFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.SingleTapSensitivityFeature
import com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.internal.SingleTapSensitivityFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivityFeature
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.internal.TapSensitivityFeatureImpl

import kotlinx.coroutines.CoroutineScope

/**
 * Every feature is created on first read and gets the same device set, logger and scope. The
 * features that keep their values in the shared client data file share one container, and the
 * features that act on the phone ear side device share one observer of it.
 */
internal class ConfigurationServiceImpl(
    override val monitoringDevices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
) : ConfigurationService {
    /**
     * Built with the logger only, not with the device set. The eight features given it below all
     * hold this one instance rather than one apiece.
     */
    private val sharedClientDataContainer: SharedClientDataContainer by lazy {
        SharedClientDataContainerImpl(logger)
    }

    /**
     * Reading phoneEarSideFeature inside this block builds that feature first if nobody has read
     * it yet. Because both properties are lazy, it does not matter that the feature is declared
     * further down. An eager initializer here would run in declaration order, before the feature's
     * delegate is set.
     */
    private val phoneEarSideObserver: PhoneEarSideObserver by lazy {
        PhoneEarSideObserver(scope, phoneEarSideFeature)
    }

    /**
     * The first of the features that take the shared container: rendezvousId, hearingSystemId and
     * countryCode take it here, and the five otc features take it further down.
     */
    override val rendezvousId: RendezvousIdFeature by lazy {
        RendezvousIdFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    /**
     * Gets the same container instance as rendezvousId, whichever of the two is read first.
     */
    override val hearingSystemId: HearingSystemIdFeature by lazy {
        HearingSystemIdFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    /**
     * The last container user in this first group; the next one is otcSelfFitting.
     */
    override val countryCode: CountryCodeFeature by lazy {
        CountryCodeFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    /**
     * From here through acceptEndCallOrAcceptStream, each feature gets only the device set, logger
     * and scope. Reading one of them builds neither the container nor the observer.
     */
    override val digitalListeningCheckMode: DigitalListeningCheckModeFeature by lazy {
        DigitalListeningCheckModeFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * Built independently of every other property, so reading it triggers no other initialization.
     */
    override val autoOn: AutoOnFeature by lazy {
        AutoOnFeatureImpl(monitoringDevices, logger, scope)
    }

    override val flightModeActivation: FlightModeActivationFeature by lazy {
        FlightModeActivationFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * tapSensitivity and singleTapSensitivity are separate instances, each built on its own first
     * read, though both report TapSensitivity levels.
     */
    override val tapSensitivity: TapSensitivityFeature by lazy {
        TapSensitivityFeatureImpl(monitoringDevices, logger, scope)
    }

    override val singleTapSensitivity: SingleTapSensitivityFeature by lazy {
        SingleTapSensitivityFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * broadcastAudio and broadcastAudioActivationState are separate objects; reading one does not
     * build the other.
     */
    override val broadcastAudio: BroadcastAudioFeature by lazy {
        BroadcastAudioFeatureImpl(monitoringDevices, logger, scope)
    }

    override val broadcastAudioActivationState: BroadcastAudioActivationStateFeature by lazy {
        BroadcastAudioActivationStateFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * doubleTapAction and acceptEndCallOrAcceptStream are likewise built independently of each
     * other.
     */
    override val doubleTapAction: DoubleTapActionFeature by lazy {
        DoubleTapActionFeatureImpl(monitoringDevices, logger, scope)
    }

    override val acceptEndCallOrAcceptStream: AcceptEndCallOrAcceptStreamFeature by lazy {
        AcceptEndCallOrAcceptStreamFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * The first of the four features given the observer: this one, the next property and both hfp
     * features. Reading whichever of them comes first builds the observer and, through it,
     * phoneEarSideFeature.
     */
    override val bluetoothClassicPairingAvailability: BluetoothClassicPairingAvailabilityFeature by lazy {
        BluetoothClassicPairingAvailabilityFeatureImpl(monitoringDevices, logger, scope, phoneEarSideObserver)
    }

    /**
     * Gets the same observer instance as bluetoothClassicPairingAvailability, not one of its own.
     */
    override val bluetoothClassicPairingConfiguration: BluetoothClassicPairingConfigurationFeature by lazy {
        BluetoothClassicPairingConfigurationFeatureImpl(monitoringDevices, logger, scope, phoneEarSideObserver)
    }

    /**
     * The observer's lazy block also reads this property, so it may already exist before any
     * caller reads it. Whichever comes first builds it, and both then share that one instance.
     */
    override val phoneEarSideFeature: PhoneEarSideFeature by lazy {
        PhoneEarSideFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * Takes neither the container nor the observer, like bootTimestamp below.
     */
    override val iBeacon: IBeaconFeature by lazy {
        IBeaconFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * The last feature that gets only the device set, logger and scope.
     */
    override val bootTimestamp: BootTimestampFeature by lazy {
        BootTimestampFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * The five otc features each take the same container as rendezvousId, hearingSystemId and
     * countryCode, so eight features share one container in all.
     */
    override val otcSelfFitting: OtcSelfFittingFeature by lazy {
        OtcSelfFittingFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    /**
     * Reading this alone is enough to build the shared container if no earlier container user has
     * been read.
     */
    override val otcInitialFittingDate: OtcInitialFittingDateFeature by lazy {
        OtcInitialFittingDateFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    override val otcLastFittingDate: OtcLastFittingDateFeature by lazy {
        OtcLastFittingDateFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    /**
     * Same container instance as the other otc features.
     */
    override val otcProFittingState: OtcProFittingStateFeature by lazy {
        OtcProFittingStateFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    /**
     * The last of the eight container users.
     */
    override val otcFittingType: OtcFittingTypeFeature by lazy {
        OtcFittingTypeFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    /**
     * hfpWideBand and hfpAvailability share the observer with the two Bluetooth classic pairing
     * features.
     */
    override val hfpWideBand: HfpWideBandFeature by lazy {
        HfpWideBandFeatureImpl(monitoringDevices, logger, scope, phoneEarSideObserver)
    }

    /**
     * The last of the four observer users. If it is the first of them to be read, it is the one
     * that builds the observer and phoneEarSideFeature.
     */
    override val hfpAvailability: HfpAvailabilityFeature by lazy {
        HfpAvailabilityFeatureImpl(monitoringDevices, logger, scope, phoneEarSideObserver)
    }
}
