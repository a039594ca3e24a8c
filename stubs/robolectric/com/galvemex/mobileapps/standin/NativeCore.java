/*
 * Stand-in for the native core of the maker's library OptimaCommonPackage (the C++ side behind
 * CommonTypeProvider and the services it hands out), which cannot be had. Plain Java state, driven
 * through the Robolectric shadows in NativeCoreShadows. It calls back into the platform side that
 * the app hands to CommonTypeProvider.create (NativeTypeProvider): the key-value store keeps the
 * state, the platform logger takes the log, the "Core" sequential queue runs the *Async calls and
 * the communication-channel bridge reaches the hearing devices.
 *
 * What it does, plainly:
 * - UserConsent: the opt-out flag in the key-value store, unknown (null) until set; observers hear
 *   every change.
 * - ConnectedDeviceInfo: the last connected device of each side and channel in the key-value
 *   store; observers hear the change of its handle (the serial number).
 * - UserPropertyRepository: properties worked out from that state (demo mode, and the product of
 *   each side's last connected device); observers hear when they change.
 * - DemoService: the demo flag in the key-value store; an observer hears the state when it
 *   registers and on every change (enabling is possible while off, disabling while on).
 * - PatientRatingService: its state (activated, end-user id and client secret, pending ratings) in the
 *   platform's RatingsStore; the backend is reached through the platform's HttpClient under
 *   WebConfigurator's patient-rating endpoint (these requests are made up, the tree does not name them):
 *   GET {ratings}/patient?fittingHash= (the end-user id of a fitting the HCP enrolled), POST
 *   {ratings}/patient/activate (the patient's end-user id, client secret and rendezvous id, stored)
 *   and {ratings}/patient/deactivate, POST {ratings} (a rating as JSON);
 *   the last three carry the apikey and, once activated, Basic end-user id:client secret. A rating that
 *   is not accepted stays pending in the store. Observers hear the state when they register and on
 *   every change.
 * - SituationProblemTypeMapper: the problems of a situation's group (NativeCoreShadows).
 * - WebConfigurator: the endpoints under the backend base URL of the setting "standin.backend.url"
 *   (a system property, set by whoever starts the stand-in server), the environment and the
 *   client credentials from the settings "standin.environment", "standin.api.key",
 *   "standin.client.id", "standin.client.secret".
 * - DiscoveryWorkflowServiceAsync: discovery through the bridge; the devices found are grouped by
 *   binaural group (a device without one is its own group) into FittingDevicesInfo.
 * - PairingWorkflowServiceAsync: pairs the devices of a FittingDevicesInfo through the bridge; the
 *   pairing history (key-value store) lists the paired devices, and a paired device becomes its
 *   side's last connected device.
 * - ConnectionService: a side is connected while the pairing history holds a device for it;
 *   observers hear the state when they register and on connectAsync.
 * - HIDataCaptureService: a side can be captured while it is connected; a capture of a side reads
 *   the volume step and microphone attenuation that the paired device of that side (the stand-in
 *   hearing device with its serial number) holds; observers hear the last captures when they
 *   register and after every capture.
 * - FileSystemAccessService: the shared client data of each side's paired device, kept in the
 *   key-value store by its serial number (empty until written; none for a side without a device);
 *   observers hear the data of both sides when they register, on a read and after a write.
 */
package com.galvemex.mobileapps.standin;

import com.galvemex.mobileapps.analytics.UserProperty;
import com.galvemex.mobileapps.analytics.UserPropertyObserver;
import com.galvemex.mobileapps.application.CanExecuteActionSideCollection;
import com.galvemex.mobileapps.application.CanExecuteState;
import com.galvemex.mobileapps.application.ConnectionState;
import com.galvemex.mobileapps.application.HIDataCaptureServiceObserver;
import com.galvemex.mobileapps.application.HIStateCapture;
import com.galvemex.mobileapps.application.HiConnectionObserver;
import com.galvemex.mobileapps.audiologicalcore.ActionSide;
import com.galvemex.communicationtypes.controller.ByteOrder;
import com.galvemex.communicationtypes.deviceobject.DeviceObject;
import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.standin.StandInHearingDevice;
import com.galvemex.mobilecore.standin.StandInHearingDeviceKt;
import com.galvemex.mobileapps.application.DemoServiceObserver;
import com.galvemex.mobileapps.application.FileSystemAccessServiceObserver;
import com.galvemex.mobileapps.application.EnvironmentType;
import com.galvemex.mobileapps.application.SetEnabledCanExecute;
import com.galvemex.mobileapps.applicationstaterepository.ConnectedDeviceInfoObserver;
import com.galvemex.mobileapps.applicationstaterepository.DeviceDescriptor;
import com.galvemex.mobileapps.applicationstaterepository.UserConsentObserver;
import com.galvemex.mobileapps.audiologicalcore.Side;
import com.galvemex.mobileapps.audiologicalcore.Sides;
import com.galvemex.mobileapps.bootstrapper.NativeTypeProvider;
import com.galvemex.mobileapps.communicationchanneldispatcher.CommunicationChannelType;
import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceDescriptorBridge;
import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceFittingSideBridge;
import com.galvemex.mobileapps.communicationchannelmobilecore.DiscoveryBridge;
import com.galvemex.mobileapps.communicationchannelmobilecore.DiscoveryObserverBridge;
import com.galvemex.mobileapps.communicationchannelmobilecore.DiscoveryStateBridge;
import com.galvemex.mobileapps.communicationchannelmobilecore.DiscoveryStateFailedReasonBridge;
import com.galvemex.mobileapps.communicationchannelmobilecore.PairingErrorReason;
import com.galvemex.mobileapps.hdpairing.DiscoveryError;
import com.galvemex.mobileapps.hdpairing.DiscoveryObserver;
import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo;
import com.galvemex.mobileapps.hdpairing.PairingErrorCode;
import com.galvemex.mobileapps.hdpairing.PairingHistory;
import com.galvemex.mobileapps.hdpairing.PairingResult;
import com.galvemex.mobileapps.hdpairing.PairingServiceObserver;
import com.galvemex.mobileapps.hdpairing.PairingStatus;
import com.galvemex.mobileapps.patientinsights.ActivationCodeResult;
import com.galvemex.mobileapps.patientinsights.ActivationCodeStatus;
import com.galvemex.mobileapps.patientinsights.PatientRating;
import com.galvemex.mobileapps.patientinsights.PatientRatingActivationResult;
import com.galvemex.mobileapps.patientinsights.PatientRatingActivationStatus;
import com.galvemex.mobileapps.patientinsights.PatientRatingDeactivationResult;
import com.galvemex.mobileapps.patientinsights.PatientRatingDeactivationStatus;
import com.galvemex.mobileapps.patientinsights.PatientRatingServiceObserver;
import com.galvemex.mobileapps.patientinsights.RatingsStore;
import com.galvemex.mobileapps.patientinsights.SerializedPatientRating;
import com.galvemex.mobileapps.platformabstraction.HttpHeader;
import com.galvemex.mobileapps.platformabstraction.HttpRequestType;
import com.galvemex.mobileapps.platformabstraction.HttpResponse;
import com.galvemex.mobileapps.platformabstraction.HttpStatusCode;
import com.galvemex.mobileapps.platformabstraction.Url;
import com.galvemex.mobileapps.platformabstraction.KeyValueStore;
import com.galvemex.mobileapps.platformabstraction.LogLevel;
import com.galvemex.mobileapps.platformabstraction.Operation;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class NativeCore {
    static final String OPT_OUT_KEY = "UserConsent.OptOutEnabled";
    static final String DEMO_KEY = "DemoService.IsEnabled";
    static final String HISTORY_KEY = "PairingService.History";
    static final String DEVICE_KEY = "ConnectedDeviceInfo.";

    // Native handles: every proxy of one core points to the same core.
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1000);
    private static final Map<Long, NativeCore> HANDLES = new ConcurrentHashMap<>();

    static NativeCore get(long handle) {
        NativeCore core = HANDLES.get(handle);
        if (core == null) throw new IllegalStateException("no native core for handle " + handle);
        return core;
    }

    static void release(long handle) {
        HANDLES.remove(handle);
    }

    static void reset() {
        HANDLES.clear();
    }

    final NativeTypeProvider platform;
    private final Map<String, Object> proxies = new HashMap<>();
    final List<UserConsentObserver> consentObservers = new CopyOnWriteArrayList<>();
    final List<ConnectedDeviceInfoObserver> deviceInfoObservers = new CopyOnWriteArrayList<>();
    final List<UserPropertyObserver> propertyObservers = new CopyOnWriteArrayList<>();
    final List<DemoServiceObserver> demoObservers = new CopyOnWriteArrayList<>();
    final List<PatientRatingServiceObserver> ratingObservers = new CopyOnWriteArrayList<>();
    final List<DiscoveryObserver> discoveryObservers = new CopyOnWriteArrayList<>();
    final List<PairingServiceObserver> pairingObservers = new CopyOnWriteArrayList<>();
    // Devices the running discovery has reported, by serial number, and their group handles.
    private final Map<String, DeviceDescriptorBridge> discovered = new LinkedHashMap<>();
    private final Map<Integer, FittingDevicesInfo> groups = new LinkedHashMap<>();
    private final DiscoveryObserverBridge discoveryListener = new DiscoveryListener();

    NativeCore(NativeTypeProvider platform) {
        this.platform = platform;
    }

    /** The proxy of the given Djinni type that this core stands behind; one per type and core. */
    synchronized Object proxy(String type) {
        return proxies.computeIfAbsent(type, name -> {
            long handle = NEXT_HANDLE.getAndIncrement();
            HANDLES.put(handle, this);
            try {
                Class<?> proxyClass = Class.forName(name + "$CppProxy", true, NativeCore.class.getClassLoader());
                return ReflectionHelpers.callConstructor(proxyClass, ClassParameter.from(long.class, handle));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    KeyValueStore store() {
        return platform.getKeyValueStore();
    }

    void log(String message) {
        platform.getPlatformLogger().log(LogLevel.INFO, "native core: " + message);
    }

    /** The *Async calls run one after the other on the platform's "Core" queue. */
    void async(Runnable work) {
        platform.getSequentialDispatchQueue().enqueue(new Operation() {
            @Override
            public void execute() {
                work.run();
            }
        });
    }

    // --- UserConsent ---

    Boolean isOptOutEnabled() {
        return store().hasKey(OPT_OUT_KEY) ? store().retrieveBool(OPT_OUT_KEY, false) : null;
    }

    void setOptOutEnabled(boolean optOut) {
        Boolean was = isOptOutEnabled();
        store().storeBool(OPT_OUT_KEY, optOut);
        log("opt-out " + optOut);
        if (was == null || was != optOut) {
            for (UserConsentObserver observer : consentObservers) observer.onOptOutEnabledChanged(optOut);
        }
    }

    void resetOptOutState() {
        store().removeKey(OPT_OUT_KEY);
    }

    // --- ConnectedDeviceInfo: fields of the descriptor in one string, tab-separated ---

    DeviceDescriptor deviceDescriptor(Side side, CommunicationChannelType channel) {
        String value = store().retrieveString(DEVICE_KEY + channel + "." + side, "");
        return value.isEmpty() ? null : decode(value);
    }

    void setDeviceDescriptor(DeviceDescriptor descriptor, Side side, CommunicationChannelType channel) {
        DeviceDescriptor was = deviceDescriptor(side, channel);
        String key = DEVICE_KEY + channel + "." + side;
        if (descriptor == null) store().removeKey(key); else store().storeString(key, encode(descriptor));
        String wasHandle = was == null ? null : was.getSerialNumber();
        String nowHandle = descriptor == null ? null : descriptor.getSerialNumber();
        if (!Objects.equals(wasHandle, nowHandle)) {
            for (ConnectedDeviceInfoObserver observer : deviceInfoObservers) {
                observer.onLastConnectedDeviceHandleChanged(side, wasHandle, nowHandle);
            }
            userPropertiesChanged();
        }
    }

    void clearLastConnectedDevices(CommunicationChannelType channel) {
        for (Side side : Side.values()) setDeviceDescriptor(null, side, channel);
    }

    private static String encode(DeviceDescriptor d) {
        return String.join("\t", d.getBluetoothDeviceName(), d.getDeviceLabel(), d.getProductId(),
                d.getPrivateLabel(), d.getSerialNumber(), d.getSide().name());
    }

    private static DeviceDescriptor decode(String value) {
        String[] f = value.split("\t", -1);
        return new DeviceDescriptor(f[0], f[1], f[2], f[3], f[4], Side.valueOf(f[5]));
    }

    // --- UserPropertyRepository ---

    ArrayList<UserProperty> userProperties() {
        ArrayList<UserProperty> properties = new ArrayList<>();
        properties.add(new UserProperty("demo_mode", String.valueOf(isDemoEnabled())));
        for (Side side : Side.values()) {
            DeviceDescriptor device = deviceDescriptor(side, CommunicationChannelType.MOBILE_CORE);
            if (device == null) continue;
            String prefix = side.name().toLowerCase() + "_";
            properties.add(new UserProperty(prefix + "product_id", device.getProductId()));
            properties.add(new UserProperty(prefix + "private_label", device.getPrivateLabel()));
        }
        return properties;
    }

    private void userPropertiesChanged() {
        for (UserPropertyObserver observer : propertyObservers) observer.onUserPropertiesChanged();
    }

    // --- DemoService ---

    boolean isDemoEnabled() {
        return store().retrieveBool(DEMO_KEY, false);
    }

    void setDemoEnabled(boolean enabled) {
        if (enabled == isDemoEnabled()) return;
        store().storeBool(DEMO_KEY, enabled);
        log("demo mode " + enabled);
        for (DemoServiceObserver observer : demoObservers) tellDemoState(observer);
        userPropertiesChanged();
    }

    void tellDemoState(DemoServiceObserver observer) {
        boolean enabled = isDemoEnabled();
        observer.onStateChanged(enabled, new SetEnabledCanExecute(!enabled, enabled));
    }

    // --- PatientRatingService ---

    /** Activated, pending ratings, can submit, can deactivate, end-user id, client secret. */
    void tellRatingState(PatientRatingServiceObserver observer) {
        RatingsStore ratings = platform.getRatingsStore();
        boolean activated = Boolean.TRUE.equals(ratings.retrieveActivationStatus());
        String secret = ratings.retrieveClientSecret();
        observer.onStateChanged(activated, ratings.retrievePendingRatings().size(), activated, activated,
                ratings.retrieveEndUserId(), secret == null ? "" : secret);
    }

    private void ratingStateChanged() {
        for (PatientRatingServiceObserver observer : ratingObservers) tellRatingState(observer);
    }

    private HttpResponse ratingRequest(HttpRequestType type, String path, String body) {
        RatingsStore ratings = platform.getRatingsStore();
        ArrayList<HttpHeader> headers = new ArrayList<>();
        headers.add(new HttpHeader("apikey", setting("standin.api.key", "standin-api-key")));
        headers.add(new HttpHeader("Content-Type", "application/json"));
        if (ratings.retrieveEndUserId() != null && ratings.retrieveClientSecret() != null) {
            String user = ratings.retrieveEndUserId() + ":" + ratings.retrieveClientSecret();
            headers.add(new HttpHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8))));
        }
        return platform.getHttpClient().executeRequest(type, new Url(endpoint("/ratings") + path), headers, body);
    }

    ActivationCodeResult activationCode(String fittingHash) {
        if (!platform.getWebConnectivity().getIsConnectedToInternet()) {
            return new ActivationCodeResult(ActivationCodeStatus.NETWORK_NOT_AVAILABLE, null, "offline");
        }
        HttpResponse response = ratingRequest(HttpRequestType.GET, "/patient?fittingHash=" + fittingHash, null);
        return response.getStatus() == HttpStatusCode.OK
                ? new ActivationCodeResult(ActivationCodeStatus.SUCCESS, response.getResponseData(), null)
                : new ActivationCodeResult(ActivationCodeStatus.HTTP_ERROR, null, response.getResponseMessage());
    }

    PatientRatingActivationResult activate(String fittingHash, int utcSecondOffset) {
        if (!platform.getWebConnectivity().getIsConnectedToInternet()) {
            return new PatientRatingActivationResult(PatientRatingActivationStatus.NETWORK_NOT_AVAILABLE, "offline");
        }
        HttpResponse response = ratingRequest(HttpRequestType.POST, "/patient/activate",
                new JSONObject(Map.of("fittingHash", fittingHash, "utcSecondOffset", utcSecondOffset)).toString());
        if (response.getStatus() == HttpStatusCode.FORBIDDEN) {
            return new PatientRatingActivationResult(PatientRatingActivationStatus.FEATURE_NOT_ENABLED, response.getResponseMessage());
        }
        if (response.getStatus() != HttpStatusCode.OK) {
            return new PatientRatingActivationResult(PatientRatingActivationStatus.HTTP_ERROR, response.getResponseMessage());
        }
        try {
            JSONObject patient = new JSONObject(response.getResponseData());
            RatingsStore ratings = platform.getRatingsStore();
            ratings.storeEndUserId(patient.getString("endUserId"));
            ratings.storeClientSecret(patient.getString("clientSecret"));
            ratings.storeRendezvousId(patient.getString("rendezvousId"));
            ratings.storeActivationStatus(true);
        } catch (JSONException e) {
            return new PatientRatingActivationResult(PatientRatingActivationStatus.UNKNOWN, e.getMessage());
        }
        log("insights activated");
        ratingStateChanged();
        return new PatientRatingActivationResult(PatientRatingActivationStatus.SUCCESS, null);
    }

    PatientRatingDeactivationResult deactivate() {
        if (!platform.getWebConnectivity().getIsConnectedToInternet()) {
            return new PatientRatingDeactivationResult(PatientRatingDeactivationStatus.NETWORK_NOT_AVAILABLE, "offline");
        }
        HttpResponse response = ratingRequest(HttpRequestType.POST, "/patient/deactivate", "{}");
        if (response.getStatus() != HttpStatusCode.OK) {
            return new PatientRatingDeactivationResult(PatientRatingDeactivationStatus.HTTP_ERROR, response.getResponseMessage());
        }
        RatingsStore ratings = platform.getRatingsStore();
        ratings.storeActivationStatus(false);
        ratings.removeEndUserId();
        ratings.removeClientSecret();
        ratings.clearPendingRatings();
        log("insights deactivated");
        ratingStateChanged();
        return new PatientRatingDeactivationResult(PatientRatingDeactivationStatus.SUCCESS, null);
    }

    void submit(PatientRating rating) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("rating", rating.getRating());
        fields.put("feedbackCategory", rating.getFeedbackCategory());
        fields.put("isCurrentlyInEnvironment", rating.getIsCurrentlyInEnvironment());
        fields.put("numberOfPeople", rating.getNumberOfPeople());
        fields.put("situation", rating.getSituation());
        fields.put("problem", rating.getProblem());
        fields.put("comment", rating.getComment());
        fields.put("hiStateCaptureLeft", rating.getHiStateCaptureLeft() != null);
        fields.put("hiStateCaptureRight", rating.getHiStateCaptureRight() != null);
        fields.put("timestamp", rating.getTimestamp() == null ? null : rating.getTimestamp().getTime());
        fields.put("utcSecondOffset", rating.getUtcSecondOffset());
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                json.put(field.getKey(), field.getValue() == null ? JSONObject.NULL : field.getValue().toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        boolean sent = platform.getWebConnectivity().getIsConnectedToInternet()
                && ratingRequest(HttpRequestType.POST, "", json.toString()).getStatus() == HttpStatusCode.OK;
        log("rating " + (sent ? "submitted" : "kept pending"));
        if (!sent) platform.getRatingsStore().storeRating(new SerializedPatientRating(null, json.toString()));
        ratingStateChanged();
    }

    // --- WebConfigurator ---

    static String setting(String name, String fallback) {
        return System.getProperty(name, fallback);
    }

    static String endpoint(String path) {
        String base = setting("standin.backend.url", "http://127.0.0.1:8080");
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + path;
    }

    static EnvironmentType environment() {
        return EnvironmentType.valueOf(setting("standin.environment", EnvironmentType.DEVELOPMENT.name()));
    }

    // --- DiscoveryWorkflowServiceAsync ---

    void startDiscovery() {
        DiscoveryBridge discovery = platform.getCommunicationChannelMobileCoreBridge().getDiscoveryBridge();
        synchronized (this) {
            discovered.clear();
            groups.clear();
        }
        discovery.registerObserver(discoveryListener);
        DiscoveryStateFailedReasonBridge failure = discovery.canStart() ? discovery.start() : null;
        if (failure != null) log("discovery failed: " + failure);
    }

    void stopDiscovery() {
        DiscoveryBridge discovery = platform.getCommunicationChannelMobileCoreBridge().getDiscoveryBridge();
        if (discovery.canStop()) discovery.stop();
        discovery.unregisterObserver(discoveryListener);
    }

    private static int groupOf(DeviceDescriptorBridge device) {
        Integer group = device.getBinauralGroupId();
        return group != null ? group : device.getSerialNumber().hashCode();
    }

    /** Works out the group's FittingDevicesInfo anew from the devices of the group found so far. */
    private FittingDevicesInfo regroup(int group) {
        ArrayList<DeviceDescriptor> infos = new ArrayList<>();
        ArrayList<DiscoveryError> errors = new ArrayList<>();
        boolean left = false;
        boolean right = false;
        for (DeviceDescriptorBridge device : discovered.values()) {
            if (groupOf(device) != group) continue;
            Side side = device.getFittingSide() == DeviceFittingSideBridge.LEFT ? Side.LEFT : Side.RIGHT;
            if ((side == Side.LEFT && left) || (side == Side.RIGHT && right)) {
                errors.add(DiscoveryError.BINAURAL_GROUP_ID_SAME_SIDE_FOUND);
            }
            left |= side == Side.LEFT;
            right |= side == Side.RIGHT;
            infos.add(new DeviceDescriptor(device.getBluetoothDeviceName(), device.getDeviceLabel(), device.getProductId(),
                    device.getPrivateLabel().name(), device.getSerialNumber(), side));
        }
        if (infos.size() > 2) errors.add(DiscoveryError.BINAURAL_GROUP_ID_TOO_MANY);
        Sides sides = left && right ? Sides.BOTH : left ? Sides.LEFT : right ? Sides.RIGHT : Sides.NOT_SET;
        return new FittingDevicesInfo(group, sides, infos, errors);
    }

    private final class DiscoveryListener extends DiscoveryObserverBridge {
        @Override
        public void discoveryStateChanged(DiscoveryStateBridge oldState, DiscoveryStateBridge newState) {
            log("discovery " + newState);
        }

        @Override
        public void deviceDiscoveredFromBridge(DeviceDescriptorBridge descriptor) {
            int group = groupOf(descriptor);
            FittingDevicesInfo info;
            boolean known;
            synchronized (NativeCore.this) {
                discovered.put(descriptor.getSerialNumber(), descriptor);
                info = regroup(group);
                known = groups.put(group, info) != null;
            }
            for (DiscoveryObserver observer : discoveryObservers) {
                if (known) observer.fittingDevicesInfoUpdated(info); else observer.deviceDiscovered(info);
            }
        }

        @Override
        public void deviceDisappeared(DeviceDescriptorBridge descriptor) {
            int group = groupOf(descriptor);
            FittingDevicesInfo info;
            synchronized (NativeCore.this) {
                discovered.remove(descriptor.getSerialNumber());
                info = regroup(group);
                if (info.getDeviceInfos().isEmpty()) groups.remove(group); else groups.put(group, info);
            }
            for (DiscoveryObserver observer : discoveryObservers) {
                if (info.getDeviceInfos().isEmpty()) observer.deviceDisappeared(group); else observer.fittingDevicesInfoUpdated(info);
            }
        }

        @Override
        public void deviceButtonPressed(DeviceDescriptorBridge descriptor) {
            for (DiscoveryObserver observer : discoveryObservers) observer.deviceButtonPressed(groupOf(descriptor));
        }
    }

    // --- PairingWorkflowServiceAsync ---

    PairingHistory pairingHistory() {
        ArrayList<DeviceDescriptor> devices = new ArrayList<>();
        for (String line : store().retrieveString(HISTORY_KEY, "").split("\n")) {
            if (!line.isEmpty()) devices.add(decode(line));
        }
        return new PairingHistory(devices);
    }

    private void storeHistory(List<DeviceDescriptor> devices) {
        StringBuilder value = new StringBuilder();
        for (DeviceDescriptor device : devices) value.append(encode(device)).append('\n');
        store().storeString(HISTORY_KEY, value.toString());
        PairingHistory history = pairingHistory();
        for (PairingServiceObserver observer : pairingObservers) observer.pairingHistoryChanged(history);
    }

    void pair(FittingDevicesInfo info) {
        for (DeviceDescriptor device : info.getDeviceInfos()) {
            DeviceDescriptorBridge found;
            synchronized (this) {
                found = discovered.get(device.getSerialNumber());
            }
            PairingErrorCode error;
            if (found == null) {
                error = PairingErrorCode.CONNECTION_FAILED;
            } else {
                com.galvemex.mobileapps.communicationchannelmobilecore.PairingError bridgeError = platform
                        .getCommunicationChannelMobileCoreBridge().getPairingBridge().pair(found).getError();
                error = bridgeError == null ? PairingErrorCode.NONE : errorCode(bridgeError.getReason());
            }
            log("pairing " + device.getSerialNumber() + ": " + error);
            if (error == PairingErrorCode.NONE) {
                List<DeviceDescriptor> devices = pairingHistory().getPairedDevices();
                devices.removeIf(paired -> paired.getSerialNumber().equals(device.getSerialNumber()) || paired.getSide() == device.getSide());
                devices.add(device);
                storeHistory(devices);
                setDeviceDescriptor(device, device.getSide(), CommunicationChannelType.MOBILE_CORE);
            }
            PairingResult result = new PairingResult(device.getSide(),
                    error == PairingErrorCode.NONE ? PairingStatus.PAIRED : PairingStatus.PAIRING_FAILED, error);
            for (PairingServiceObserver observer : pairingObservers) observer.onPairDeviceResult(result);
        }
    }

    private static PairingErrorCode errorCode(PairingErrorReason reason) {
        switch (reason) {
            case OPERATION_TIMEOUT:
                return PairingErrorCode.TIMEOUT;
            case CONNECTION_FAILED:
            case REMOTE_PAIRING_LOST:
                return PairingErrorCode.CONNECTION_FAILED;
            default:
                return PairingErrorCode.BONDING_FAILED;
        }
    }

    boolean hasPairedDevices(boolean binaural) {
        boolean left = false;
        boolean right = false;
        for (DeviceDescriptor device : pairingHistory().getPairedDevices()) {
            left |= device.getSide() == Side.LEFT;
            right |= device.getSide() == Side.RIGHT;
        }
        return binaural ? left && right : left || right;
    }

    void removePreviousPairings() {
        storeHistory(new ArrayList<>());
        clearLastConnectedDevices(CommunicationChannelType.MOBILE_CORE);
        for (PairingServiceObserver observer : pairingObservers) observer.previousPairingsRemoved();
    }

    // --- ConnectionService and HIDataCaptureService ---

    final List<HiConnectionObserver> connectionObservers = new CopyOnWriteArrayList<>();
    final List<HIDataCaptureServiceObserver> captureObservers = new CopyOnWriteArrayList<>();
    private final Map<Side, HIStateCapture> captures = new ConcurrentHashMap<>();

    private DeviceDescriptor pairedDevice(Side side) {
        for (DeviceDescriptor device : pairingHistory().getPairedDevices()) {
            if (device.getSide() == side) return device;
        }
        return null;
    }

    private ConnectionState connectionState(Side side) {
        return pairedDevice(side) != null ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    void tellConnectionState(HiConnectionObserver observer) {
        observer.onConnectionStateChanged(connectionState(Side.LEFT), connectionState(Side.RIGHT), false);
    }

    void tellCaptureState(HIDataCaptureServiceObserver observer) {
        boolean left = pairedDevice(Side.LEFT) != null;
        boolean right = pairedDevice(Side.RIGHT) != null;
        observer.onStateChanged(captures.get(Side.LEFT), captures.get(Side.RIGHT), new CanExecuteActionSideCollection(
                new CanExecuteState(true, left), new CanExecuteState(true, right), new CanExecuteState(true, left && right)));
    }

    void captureHIState(ActionSide actionSide) {
        for (Side side : Side.values()) {
            if (actionSide != ActionSide.BOTH && !actionSide.name().equals(side.name())) continue;
            DeviceDescriptor paired = pairedDevice(side);
            StandInHearingDevice device = null;
            for (StandInHearingDevice candidate : StandInHearingDeviceKt.getStandInHearingDevices().values()) {
                if (paired != null && String.valueOf(candidate.getDescriptor().getSerialNumber()).equals(paired.getSerialNumber())) device = candidate;
            }
            if (device == null) continue;
            Byte[] volume = device.getDeviceObjects().get(DeviceObjectId.VOLUME).serialize(ByteOrder.LITTLE_ENDIAN);
            Byte[] attenuation = device.getDeviceObjects().get(DeviceObjectId.MIC_ATTENUATION).serialize(ByteOrder.LITTLE_ENDIAN);
            captures.put(side, new HIStateCapture(null, null, null, null, null, null, null, attenuation[0] != 0, volume[0], new ArrayList<>()));
            log("HI state of " + side + " captured");
        }
        for (HIDataCaptureServiceObserver observer : captureObservers) tellCaptureState(observer);
    }

    // --- FileSystemAccessService ---

    static final String SHARED_CLIENT_DATA_KEY = "FileSystemAccess.SharedClientData.";
    final List<FileSystemAccessServiceObserver> fileSystemObservers = new CopyOnWriteArrayList<>();

    byte[] sharedClientData(Side side) {
        DeviceDescriptor device = pairedDevice(side);
        return device == null ? null : Base64.getDecoder().decode(store().retrieveString(SHARED_CLIENT_DATA_KEY + device.getSerialNumber(), ""));
    }

    void tellSharedClientData(FileSystemAccessServiceObserver observer) {
        observer.onStateChanged(sharedClientData(Side.LEFT), sharedClientData(Side.RIGHT));
    }

    void writeSharedClientData(Side side, byte[] data) {
        DeviceDescriptor device = pairedDevice(side);
        if (device != null) {
            store().storeString(SHARED_CLIENT_DATA_KEY + device.getSerialNumber(), Base64.getEncoder().encodeToString(data));
            log("shared client data of " + side + " written");
        }
        for (FileSystemAccessServiceObserver observer : fileSystemObservers) tellSharedClientData(observer);
    }
}
