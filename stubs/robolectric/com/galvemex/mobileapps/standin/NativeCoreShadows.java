/*
 * Stand-in for the native methods of the maker's library OptimaCommonPackage: the static factory
 * CommonTypeProvider.create and the CppProxy natives of the services it hands out. Each shadow
 * hands the call to the NativeCore behind the proxy's handle.
 */
package com.galvemex.mobileapps.standin;

import com.galvemex.mobileapps.analytics.ManualScreenName;
import com.galvemex.mobileapps.analytics.ManualScreenNameParser;
import com.galvemex.mobileapps.analytics.UserProperty;
import com.galvemex.mobileapps.analytics.UserPropertyObserver;
import com.galvemex.mobileapps.application.AvailableSidesObserver;
import com.galvemex.mobileapps.application.DemoServiceObserver;
import com.galvemex.mobileapps.application.FileSystemAccessServiceObserver;
import com.galvemex.mobileapps.application.HIDataCaptureServiceObserver;
import com.galvemex.mobileapps.application.HiConnectionObserver;
import com.galvemex.mobileapps.audiologicalcore.ActionSide;
import com.galvemex.mobileapps.application.EnvironmentType;
import com.galvemex.mobileapps.applicationstaterepository.ConnectedDeviceInfoObserver;
import com.galvemex.mobileapps.applicationstaterepository.DeviceDescriptor;
import com.galvemex.mobileapps.applicationstaterepository.UserConsentObserver;
import com.galvemex.mobileapps.audiologicalcore.Side;
import com.galvemex.mobileapps.bootstrapper.CommonTypeProvider;
import com.galvemex.mobileapps.bootstrapper.NativeTypeProvider;
import com.galvemex.mobileapps.communicationchanneldispatcher.CommunicationChannelType;
import com.galvemex.mobileapps.hdpairing.DiscoveryObserver;
import com.galvemex.mobileapps.patientinsights.PatientInsightsFeature;
import com.galvemex.mobileapps.patientinsights.PatientInsightsFeatureParser;
import com.galvemex.mobileapps.patientinsights.ActivationCodeReceiver;
import com.galvemex.mobileapps.patientinsights.DeactivateReceiver;
import com.galvemex.mobileapps.patientinsights.PatientRating;
import com.galvemex.mobileapps.patientinsights.PatientRatingServiceObserver;
import com.galvemex.mobileapps.patientinsights.ProblemType;
import com.galvemex.mobileapps.patientinsights.Situation;
import com.galvemex.mobileapps.patientinsights.SubmitActivationCodeReceiver;
import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo;
import com.galvemex.mobileapps.hdpairing.PairingServiceGetPairingHistoryObserver;
import com.galvemex.mobileapps.hdpairing.PairingServiceObserver;
import com.galvemex.mobileapps.requiredinterface.HasBinauralPairedDevicesReceiver;
import com.galvemex.mobileapps.requiredinterface.HasPairedDevicesReceiver;
import com.galvemex.mobileapps.requiredinterface.RemovePreviousPairingsReceiver;
import java.util.ArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class NativeCoreShadows {
    private static final String APP = "com.galvemex.mobileapps.";

    private NativeCoreShadows() {
    }

    @Implements(CommonTypeProvider.class)
    public static class ShadowCommonTypeProvider {
        @Implementation
        public static CommonTypeProvider create(NativeTypeProvider nativeTypeProvider) {
            // The real create is a static native call into the C++ library; this one builds a
            // NativeCore in Java around the given provider and returns the CommonTypeProvider
            // proxy that core hands out.
            return (CommonTypeProvider) new NativeCore(nativeTypeProvider).proxy(APP + "bootstrapper.CommonTypeProvider");
        }
    }

    /** The key-value store key under which a feature's enabled flag is kept. */
    @Implements(PatientInsightsFeatureParser.class)
    public static class ShadowPatientInsightsFeatureParser {
        @Implementation
        public static String toString(PatientInsightsFeature feature) {
            // The key is built here from the constant's name, so it need not match the string the
            // native parser returns for the same feature.
            return "PatientInsights." + feature.name();
        }
    }

    /** The analytics name of a screen: its constant's name (the native core's own names are not known). */
    @Implements(ManualScreenNameParser.class)
    public static class ShadowManualScreenNameParser {
        @Implementation
        public static String toString(ManualScreenName screenName) {
            return screenName.name();
        }
    }

    /** Every getter hands out the one proxy of its service that this core stands behind. */
    @Implements(className = APP + "bootstrapper.CommonTypeProvider$CppProxy")
    public static class ShadowCommonTypeProviderProxy {
        private static Object proxy(long ref, String type) {
            return NativeCore.get(ref).proxy(APP + type);
        }

        @Implementation protected Object native_getUserConsent(long ref) { return proxy(ref, "applicationstaterepository.UserConsent"); }
        @Implementation protected Object native_getConnectedDeviceInfo(long ref) { return proxy(ref, "applicationstaterepository.ConnectedDeviceInfo"); }
        @Implementation protected Object native_getUserPropertyRepository(long ref) { return proxy(ref, "analytics.UserPropertyRepository"); }
        @Implementation protected Object native_getEmulationDatasetService(long ref) { return proxy(ref, "userinterface.EmulationDatasetService"); }
        @Implementation protected Object native_getDemoService(long ref) { return proxy(ref, "application.DemoService"); }
        @Implementation protected Object native_getDiscoveryWorkflowServiceAsync(long ref) { return proxy(ref, "requiredinterface.DiscoveryWorkflowServiceAsync"); }
        @Implementation protected Object native_getPairingWorkflowServiceAsync(long ref) { return proxy(ref, "requiredinterface.PairingWorkflowServiceAsync"); }
        @Implementation protected Object native_getPatientRatingService(long ref) { return proxy(ref, "patientinsights.PatientRatingService"); }
        @Implementation protected Object native_getSituationProblemTypeMapper(long ref) { return proxy(ref, "patientinsights.SituationProblemTypeMapper"); }
        @Implementation protected Object native_getWebConfigurator(long ref) { return proxy(ref, "patientinsights.WebConfigurator"); }
        @Implementation protected Object native_getConnectionService(long ref) { return proxy(ref, "application.ConnectionService"); }
        @Implementation protected Object native_getHIDataCaptureService(long ref) { return proxy(ref, "application.HIDataCaptureService"); }
        @Implementation protected Object native_getFileSystemAccessService(long ref) { return proxy(ref, "application.FileSystemAccessService"); }
        /**
         * In a Djinni proxy this frees the C++ object behind the handle; here no C++ object exists
         * and the handle only goes to NativeCore.release.
         */
        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    @Implements(className = APP + "applicationstaterepository.UserConsent$CppProxy")
    public static class ShadowUserConsentProxy {
        @Implementation protected void native_setOptOutEnabled(long ref, boolean optOut) { NativeCore.get(ref).setOptOutEnabled(optOut); }
        @Implementation protected Boolean native_isOptOutEnabled(long ref) { return NativeCore.get(ref).isOptOutEnabled(); }
        @Implementation protected void native_resetOptOutState(long ref) { NativeCore.get(ref).resetOptOutState(); }
        @Implementation protected void native_registerObserver(long ref, UserConsentObserver observer) { NativeCore.get(ref).consentObservers.add(observer); }
        @Implementation protected void native_unregisterObserver(long ref, UserConsentObserver observer) { NativeCore.get(ref).consentObservers.remove(observer); }
        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    @Implements(className = APP + "applicationstaterepository.ConnectedDeviceInfo$CppProxy")
    public static class ShadowConnectedDeviceInfoProxy {
        @Implementation protected void native_clearLastConnectedDevices(long ref, CommunicationChannelType channel) { NativeCore.get(ref).clearLastConnectedDevices(channel); }
        @Implementation protected DeviceDescriptor native_getDeviceDescriptor(long ref, Side side, CommunicationChannelType channel) { return NativeCore.get(ref).deviceDescriptor(side, channel); }
        @Implementation protected void native_setDeviceDescriptor(long ref, DeviceDescriptor descriptor, Side side, CommunicationChannelType channel) { NativeCore.get(ref).setDeviceDescriptor(descriptor, side, channel); }
        @Implementation protected void native_registerObserver(long ref, ConnectedDeviceInfoObserver observer) { NativeCore.get(ref).deviceInfoObservers.add(observer); }
        @Implementation protected void native_unregisterObserver(long ref, ConnectedDeviceInfoObserver observer) { NativeCore.get(ref).deviceInfoObservers.remove(observer); }
        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    @Implements(className = APP + "analytics.UserPropertyRepository$CppProxy")
    public static class ShadowUserPropertyRepositoryProxy {
        @Implementation protected ArrayList<UserProperty> native_getUserProperties(long ref) { return NativeCore.get(ref).userProperties(); }
        @Implementation protected void native_registerObserver(long ref, UserPropertyObserver observer) { NativeCore.get(ref).propertyObservers.add(observer); }
        @Implementation protected void native_unregisterObserver(long ref, UserPropertyObserver observer) { NativeCore.get(ref).propertyObservers.remove(observer); }
        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    @Implements(className = APP + "application.DemoService$CppProxy")
    public static class ShadowDemoServiceProxy {
        @Implementation protected void native_setIsEnabledAsync(long ref, boolean enabled) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.setDemoEnabled(enabled));
        }

        @Implementation protected void native_registerObserverAsync(long ref, DemoServiceObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> {
                if (!core.demoObservers.contains(observer)) core.demoObservers.add(observer);
                core.tellDemoState(observer);
            });
        }

        @Implementation protected void native_unregisterObserverAsync(long ref, DemoServiceObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.demoObservers.remove(observer));
        }

        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    @Implements(className = APP + "patientinsights.PatientRatingService$CppProxy")
    public static class ShadowPatientRatingServiceProxy {
        @Implementation protected void native_registerObserverAsync(long ref, PatientRatingServiceObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> {
                if (!core.ratingObservers.contains(observer)) core.ratingObservers.add(observer);
                core.tellRatingState(observer);
            });
        }

        @Implementation protected void native_unregisterObserverAsync(long ref, PatientRatingServiceObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.ratingObservers.remove(observer));
        }

        @Implementation protected void native_submitPatientRatingAsync(long ref, PatientRating rating) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.submit(rating));
        }

        @Implementation protected void native_getActivationCodeAsync(long ref, String fittingHash, ActivationCodeReceiver onComplete) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> onComplete.receive(core.activationCode(fittingHash)));
        }

        @Implementation protected void native_activateAutomaticallyAsync(long ref, String fittingHash, int utcSecondOffset, SubmitActivationCodeReceiver onComplete) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> onComplete.receive(core.activate(fittingHash, utcSecondOffset)));
        }

        @Implementation protected void native_deactivateAsync(long ref, DeactivateReceiver onComplete) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> onComplete.receive(core.deactivate()));
        }

        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    /**
     * The problems the rating offers for a situation: the ProblemType constants of the situation's
     * group, worked out from the names (the native core's own table is not known).
     */
    @Implements(className = APP + "patientinsights.SituationProblemTypeMapper$CppProxy")
    public static class ShadowSituationProblemTypeMapperProxy {
        @Implementation protected ArrayList<ProblemType> native_getProblemTypes(long ref, Situation situation) {
            String prefix;
            switch (situation) {
                case WATCHING_TV: prefix = "TV_"; break;
                case PHONE_CONVERSATION: prefix = "PHONE_"; break;
                case IN_VEHICLE: prefix = "CAR_"; break;
                case LISTENING_MUSIC: prefix = "MUSIC_"; break;
                case STREAMING_MEDIA: prefix = "STREAMING_"; break;
                case BATTERY_OR_CHARGING: prefix = "BATTERY_"; break;
                case PHYSICAL_FIT_AND_COMFORT: prefix = "COMFORT_"; break;
                case HI_CONNECTIVITY: prefix = "CONNECTIVITY_"; break;
                case CLEANING_MAINTENANCE: prefix = "MAINTENANCE_"; break;
                case HEARING_AID_NOT_WORKING: prefix = "HEARING_AID_"; break;
                case OTHER: prefix = "OTHER_"; break;
                default: prefix = "GENERAL_";
            }
            ArrayList<ProblemType> problems = new ArrayList<>();
            for (ProblemType problem : ProblemType.values()) {
                boolean comfort = problem == ProblemType.GENERAL_WIRING_TUBING_DAMAGED;
                // Besides the prefix match, GENERAL_WIRING_TUBING_DAMAGED is offered only for
                // PHYSICAL_FIT_AND_COMFORT, so the default GENERAL_ prefix never yields it. For
                // example, OTHER gives the OTHER_ constants, while PHYSICAL_FIT_AND_COMFORT gives
                // the COMFORT_ constants plus that one.
                if (comfort ? situation == Situation.PHYSICAL_FIT_AND_COMFORT : problem.name().startsWith(prefix)) problems.add(problem);
            }
            return problems;
        }

        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    @Implements(className = APP + "patientinsights.WebConfigurator$CppProxy")
    public static class ShadowWebConfiguratorProxy {
        /**
         * Every getter here ignores ref, unlike a Djinni proxy, which answers from the object
         * behind its handle, so all WebConfigurator proxies give the same values from static
         * NativeCore helpers.
         */
        @Implementation protected String native_getApiKey(long ref) { return NativeCore.setting("standin.api.key", "standin-api-key"); }
        @Implementation protected String native_getClientId(long ref) { return NativeCore.setting("standin.client.id", "standin-client"); }
        @Implementation protected String native_getClientSecret(long ref) { return NativeCore.setting("standin.client.secret", "standin-secret"); }
        @Implementation protected String native_getAuthenticationEndpoint(long ref) { return NativeCore.endpoint("/connect/token"); }
        @Implementation protected String native_getFittingSessionStorageEndpoint(long ref) { return NativeCore.endpoint("/fittingsessions"); }
        @Implementation protected String native_getFxResponseEndpoint(long ref) { return NativeCore.endpoint("/fx/responses"); }
        @Implementation protected String native_getFxMonitorEndpoint(long ref) { return NativeCore.endpoint("/fx/monitor"); }
        @Implementation protected String native_getPatientRatingEndpoint(long ref) { return NativeCore.endpoint("/ratings"); }
        @Implementation protected String native_getPatientRatingFeedbackEndpoint(long ref) { return NativeCore.endpoint("/ratings/feedback"); }
        @Implementation protected String native_getSupportPageEndpoint(long ref) { return NativeCore.endpoint("/support"); }
        @Implementation protected String native_getResponseFeedbackEndpoint(long ref) { return NativeCore.endpoint("/fx/responses/feedback"); }
        @Implementation protected EnvironmentType native_getEnvironmentType(long ref) { return NativeCore.environment(); }
        @Implementation protected String native_getReverseGeocodingEndpoint(long ref) { return NativeCore.endpoint("/geocoding/reverse"); }
        @Implementation protected String native_getDataLoggingEndpoint(long ref) { return NativeCore.endpoint("/datalogging"); }
        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    @Implements(className = APP + "requiredinterface.DiscoveryWorkflowServiceAsync$CppProxy")
    public static class ShadowDiscoveryWorkflowServiceAsyncProxy {
        @Implementation protected void native_startAsync(long ref) {
            NativeCore core = NativeCore.get(ref);
            core.async(core::startDiscovery);
        }

        @Implementation protected void native_stopAsync(long ref) {
            NativeCore core = NativeCore.get(ref);
            core.async(core::stopDiscovery);
        }

        @Implementation protected void native_registerObserverAsync(long ref, DiscoveryObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.discoveryObservers.add(observer));
        }

        @Implementation protected void native_unregisterObserverAsync(long ref, DiscoveryObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.discoveryObservers.remove(observer));
        }

        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    @Implements(className = APP + "requiredinterface.PairingWorkflowServiceAsync$CppProxy")
    public static class ShadowPairingWorkflowServiceAsyncProxy {
        @Implementation protected void native_pairAsync(long ref, FittingDevicesInfo info) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.pair(info));
        }

        @Implementation protected void native_getPairingHistoryAsync(long ref, PairingServiceGetPairingHistoryObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> observer.onPairingHistoryReceived(core.pairingHistory()));
        }

        @Implementation protected void native_removePreviousPairingsAsync(long ref, RemovePreviousPairingsReceiver receiver) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> {
                core.removePreviousPairings();
                receiver.receive(true);
            });
        }

        @Implementation protected void native_hasBinauralPairedDevicesAsync(long ref, HasBinauralPairedDevicesReceiver receiver) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> receiver.receive(core.hasPairedDevices(true)));
        }

        @Implementation protected void native_hasPairedDevicesAsync(long ref, HasPairedDevicesReceiver receiver) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> receiver.receive(core.hasPairedDevices(false)));
        }

        @Implementation protected void native_registerObserverAsync(long ref, PairingServiceObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.pairingObservers.add(observer));
        }

        @Implementation protected void native_unregisterObserverAsync(long ref, PairingServiceObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.pairingObservers.remove(observer));
        }

        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    @Implements(className = APP + "application.ConnectionService$CppProxy")
    public static class ShadowConnectionServiceProxy {
        @Implementation protected void native_connectAsync(long ref) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> { for (HiConnectionObserver observer : core.connectionObservers) core.tellConnectionState(observer); });
        }

        @Implementation protected void native_registerHiConnectionObserverAsync(long ref, HiConnectionObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> {
                if (!core.connectionObservers.contains(observer)) core.connectionObservers.add(observer);
                core.tellConnectionState(observer);
            });
        }

        @Implementation protected void native_unregisterHiConnectionObserverAsync(long ref, HiConnectionObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.connectionObservers.remove(observer));
        }

        @Implementation protected void native_registerAvailableSidesObserverAsync(long ref, AvailableSidesObserver observer) { }
        @Implementation protected void native_unregisterAvailableSidesObserverAsync(long ref, AvailableSidesObserver observer) { }
        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    @Implements(className = APP + "application.HIDataCaptureService$CppProxy")
    public static class ShadowHIDataCaptureServiceProxy {
        @Implementation protected void native_captureHIStateAsync(long ref, ActionSide actionSide) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.captureHIState(actionSide));
        }

        @Implementation protected void native_registerObserverAsync(long ref, HIDataCaptureServiceObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> {
                if (!core.captureObservers.contains(observer)) core.captureObservers.add(observer);
                core.tellCaptureState(observer);
            });
        }

        @Implementation protected void native_unregisterObserverAsync(long ref, HIDataCaptureServiceObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.captureObservers.remove(observer));
        }

        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }

    @Implements(className = APP + "application.FileSystemAccessService$CppProxy")
    public static class ShadowFileSystemAccessServiceProxy {
        @Implementation protected void native_readSharedClientDataAsync(long ref) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> { for (FileSystemAccessServiceObserver observer : core.fileSystemObservers) core.tellSharedClientData(observer); });
        }

        @Implementation protected void native_writeSharedClientDataAsync(long ref, Side side, byte[] data) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.writeSharedClientData(side, data));
        }

        @Implementation protected void native_registerObserverAsync(long ref, FileSystemAccessServiceObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> {
                if (!core.fileSystemObservers.contains(observer)) core.fileSystemObservers.add(observer);
                core.tellSharedClientData(observer);
            });
        }

        @Implementation protected void native_unregisterObserverAsync(long ref, FileSystemAccessServiceObserver observer) {
            NativeCore core = NativeCore.get(ref);
            core.async(() -> core.fileSystemObservers.remove(observer));
        }

        @Implementation protected void nativeDestroy(long ref) { NativeCore.release(ref); }
    }
}
