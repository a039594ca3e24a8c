/*
 * Stand-in for the native remote control core of the maker's library (the C++ side behind
 * RemoteControlComponent, RemoteControlService, PresetKitService and TuningService), which cannot
 * be had. Plain Java state, driven through the Robolectric shadows of the native methods.
 *
 * What it does, plainly: initialize reports the connected sides INITIALIZING, reads the preset kit
 * from the devices and reports them READY_AND_IN_SYNC_WITH_HD with their device infos. The fitted
 * presets are read from the fitting blob (one program type ordinal a byte); the remote control adds
 * a factory preset of each factory type, based on the first fitted program. The user's state (active
 * preset, custom presets, names) is kept in the UAB of every connected device and cached in the
 * DataStore: a 16-byte header whose first four bytes give the payload length, then "key=value"
 * lines. Every change of the kit is pushed to the PresetKitObservers. The info item reader and the
 * fitting-state client configuration it is made with are kept but not used: the device infos come
 * from the devices, and the fitting-state service is not here.
 */
package com.galvemex.remotecontrol.standin;

import com.galvemex.remotecontrol.AdjustmentStoppedReason;
import com.galvemex.remotecontrol.AnalyticLoggingObserver;
import com.galvemex.remotecontrol.BatteryStateObserver;
import com.galvemex.remotecontrol.BinauralDeviceModelState;
import com.galvemex.remotecontrol.BinauralError;
import com.galvemex.remotecontrol.BinauralOptionalDeviceInfo;
import com.galvemex.remotecontrol.BinauralOptionalLevel;
import com.galvemex.remotecontrol.BinauralOptionalPairedDevice;
import com.galvemex.remotecontrol.CallCompletedCallback;
import com.galvemex.remotecontrol.DataStore;
import com.galvemex.remotecontrol.Device;
import com.galvemex.remotecontrol.DeviceInfo;
import com.galvemex.remotecontrol.DeviceModelState;
import com.galvemex.remotecontrol.DeviceModelStateBox;
import com.galvemex.remotecontrol.DeviceModelStateObserver;
import com.galvemex.remotecontrol.ErrorObserver;
import com.galvemex.remotecontrol.FactoryPresetType;
import com.galvemex.remotecontrol.FileReadResult;
import com.galvemex.remotecontrol.Level;
import com.galvemex.remotecontrol.LogMessage;
import com.galvemex.remotecontrol.MessagePrivacy;
import com.galvemex.remotecontrol.MessageSeverity;
import com.galvemex.remotecontrol.ModifierType;
import com.galvemex.remotecontrol.PairedDevice;
import com.galvemex.remotecontrol.PredefinedPresetPurpose;
import com.galvemex.remotecontrol.Preset;
import com.galvemex.remotecontrol.PresetDeleteStatus;
import com.galvemex.remotecontrol.PresetKit;
import com.galvemex.remotecontrol.PresetKitObserver;
import com.galvemex.remotecontrol.PresetPurposeLocalizationCallback;
import com.galvemex.remotecontrol.PresetType;
import com.galvemex.remotecontrol.PrivacyAppLogger;
import com.galvemex.remotecontrol.ProgramType;
import com.galvemex.remotecontrol.RemoteControlError;
import com.galvemex.remotecontrol.RemoteControlErrorCode;
import com.galvemex.remotecontrol.StorageKeys;
import com.galvemex.remotecontrol.StreamingSourceType;
import com.galvemex.remotecontrol.SupportedFeatures;
import com.galvemex.remotecontrol.WarningObserver;
import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class RemoteControlCore {
    private static final int UAB_HEADER_LENGTH = 16;
    private static final int FACTORY_ID_BASE = 100;
    private static final int CUSTOM_ID_BASE = 200;

    // Native handles: every proxy of one component points to the same core.
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1000);
    private static final Map<Long, RemoteControlCore> HANDLES = new ConcurrentHashMap<>();

    static long handleFor(RemoteControlCore core) {
        long handle = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(handle, core);
        return handle;
    }

    static RemoteControlCore get(long handle) {
        RemoteControlCore core = HANDLES.get(handle);
        if (core == null) throw new IllegalStateException("no remote control core for handle " + handle);
        return core;
    }

    static void release(long handle) {
        HANDLES.remove(handle);
    }

    static void reset() {
        HANDLES.clear();
    }

    private static final class PresetState {
        int id;
        int sourceId;
        PresetType type;
        ProgramType programType = ProgramType.UNDEFINED;
        FactoryPresetType factoryType;
        String customName;
        String displayName;
        int baseProgramId;
        ProgramType baseProgramType;
        HashMap<ModifierType, BinauralOptionalLevel> modifiers = new HashMap<>();
        AdjustmentStoppedReason stoppedReason;
    }

    final PrivacyAppLogger logger;
    final DataStore dataStore;
    final Function5<String, String, String, String, String, String> getInfoItem;
    final Function0<FittingStateClientConfiguration> fittingStateClientConfiguration;
    final List<DeviceModelStateObserver> modelStateObservers = new CopyOnWriteArrayList<>();
    final List<ErrorObserver> errorObservers = new CopyOnWriteArrayList<>();
    final List<WarningObserver> warningObservers = new CopyOnWriteArrayList<>();
    final List<BatteryStateObserver> batteryStateObservers = new CopyOnWriteArrayList<>();
    final List<AnalyticLoggingObserver> analyticObservers = new CopyOnWriteArrayList<>();
    private final List<PresetKitObserver> presetKitObservers = new CopyOnWriteArrayList<>();

    private PairedDevice left;
    private PairedDevice right;
    private PresetPurposeLocalizationCallback localization;
    private final List<PresetState> presets = new ArrayList<>();
    private int activeId = -1;
    private int adjustingId = -1;
    private Map<Integer, HashMap<ModifierType, BinauralOptionalLevel>> changeSnapshot;

    RemoteControlCore(PrivacyAppLogger logger, DataStore dataStore,
            Function5<String, String, String, String, String, String> getInfoItem,
            Function0<FittingStateClientConfiguration> fittingStateClientConfiguration) {
        this.logger = logger;
        this.dataStore = dataStore;
        this.getInfoItem = getInfoItem;
        this.fittingStateClientConfiguration = fittingStateClientConfiguration;
    }

    // --- RemoteControlService ---

    synchronized void initialize(BinauralOptionalPairedDevice pairedDevice, PresetPurposeLocalizationCallback callback) {
        left = pairedDevice.getLeftValue();
        right = pairedDevice.getRightValue();
        localization = callback;
        reportModelState(DeviceModelState.INITIALIZING, null, null);
        PairedDevice main = left != null ? left : right;
        readPresets(main.getDevice());
        reportModelState(DeviceModelState.READY_AND_IN_SYNC_WITH_HD, deviceInfo(left), deviceInfo(right));
        pushPresetKit();
    }

    synchronized void teardown() {
        reportModelState(DeviceModelState.TEARING_DOWN, null, null);
        presets.clear();
        activeId = -1;
        adjustingId = -1;
        reportModelState(DeviceModelState.NOT_READY, null, null);
        left = null;
        right = null;
    }

    private void reportModelState(DeviceModelState state, DeviceInfo leftInfo, DeviceInfo rightInfo) {
        BinauralDeviceModelState states = new BinauralDeviceModelState(
                left == null ? null : new DeviceModelStateBox(state),
                right == null ? null : new DeviceModelStateBox(state));
        BinauralOptionalDeviceInfo infos = new BinauralOptionalDeviceInfo(leftInfo, rightInfo);
        for (DeviceModelStateObserver observer : modelStateObservers) observer.onDeviceModelStateChanged(states, infos);
    }

    private static DeviceInfo deviceInfo(PairedDevice paired) {
        if (paired == null) return null;
        Device device = paired.getDevice();
        boolean uabReadable = device.readUabHeader().getError() == null;
        return new DeviceInfo(new SupportedFeatures(false), device.getDeviceDescriptor().getPrivateLabel(), true,
                device.getDeviceDescriptor().getContraSerialNr() != null, uabReadable, null, null);
    }

    // --- reading and writing the preset kit ---

    private void readPresets(Device device) {
        presets.clear();
        FileReadResult blob = device.readFittingBlob();
        if (blob.getError() == null) {
            for (byte b : blob.getData()) {
                int ordinal = b & 0xff;
                if (ordinal >= ProgramType.values().length) continue;
                PresetState fitted = newPreset(presets.size(), PresetType.FITTED_PRESET);
                fitted.programType = ProgramType.values()[ordinal];
                fitted.baseProgramId = fitted.id;
                fitted.baseProgramType = fitted.programType;
                presets.add(fitted);
            }
        }
        if (presets.isEmpty()) return;
        PresetState base = presets.get(0);
        for (FactoryPresetType type : FactoryPresetType.values()) {
            PresetState factory = newPreset(FACTORY_ID_BASE + type.ordinal(), PresetType.FACTORY_PRESET);
            factory.factoryType = type;
            factory.baseProgramId = base.id;
            factory.baseProgramType = base.programType;
            presets.add(factory);
        }
        activeId = base.id;
        for (String line : readUserState(device).split("\n")) {
            String[] entry = line.split("=", 2);
            if (entry.length < 2) continue;
            String[] values = entry[1].split(";", 3);
            switch (entry[0]) {
                case "active":
                    activeId = Integer.parseInt(values[0]);
                    break;
                case "custom":
                    addCustom(Integer.parseInt(values[0]), preset(Integer.parseInt(values[1])), values[2]);
                    break;
                case "name":
                    PresetState named = preset(Integer.parseInt(values[0]));
                    if (named != null) named.displayName = values[1];
                    break;
                default:
                    break;
            }
        }
        if (preset(activeId) == null) activeId = base.id;
    }

    private PresetState newPreset(int id, PresetType type) {
        PresetState preset = new PresetState();
        preset.id = id;
        preset.sourceId = id;
        preset.type = type;
        for (ModifierType modifier : ModifierType.values()) {
            preset.modifiers.put(modifier, new BinauralOptionalLevel(
                    left == null ? null : new Level(0.0), right == null ? null : new Level(0.0)));
        }
        return preset;
    }

    private PresetState addCustom(int id, PresetState source, String name) {
        if (source == null) return null;
        PresetState custom = newPreset(id, PresetType.CUSTOM_PRESET);
        custom.sourceId = source.id;
        custom.customName = name;
        custom.programType = source.programType;
        custom.baseProgramId = source.baseProgramId;
        custom.baseProgramType = source.baseProgramType;
        custom.modifiers = new HashMap<>(source.modifiers);
        presets.add(custom);
        return custom;
    }

    private PresetState preset(int id) {
        for (PresetState preset : presets) if (preset.id == id) return preset;
        return null;
    }

    /** The user state from the UAB of the device, or from the cache when the UAB cannot be read. */
    private String readUserState(Device device) {
        FileReadResult header = device.readUabHeader();
        byte[] payload;
        if (header.getError() != null || header.getData().length < 4) {
            payload = dataStore.getBinary(StorageKeys.UAB_CACHE.getKey(), new byte[0]);
        } else {
            int length = ByteBuffer.wrap(header.getData()).getInt();
            FileReadResult uab = length > 0 ? device.readUab(UAB_HEADER_LENGTH + length) : null;
            payload = uab == null || uab.getError() != null || uab.getData().length < UAB_HEADER_LENGTH + length
                    ? new byte[0]
                    : java.util.Arrays.copyOfRange(uab.getData(), UAB_HEADER_LENGTH, UAB_HEADER_LENGTH + length);
        }
        return new String(payload, StandardCharsets.UTF_8);
    }

    private void writeUserState() {
        StringBuilder state = new StringBuilder("active=").append(activeId).append('\n');
        for (PresetState preset : presets) {
            if (preset.type == PresetType.CUSTOM_PRESET) {
                state.append("custom=").append(preset.id).append(';').append(preset.sourceId).append(';').append(preset.customName).append('\n');
            }
            if (preset.displayName != null) state.append("name=").append(preset.id).append(';').append(preset.displayName).append('\n');
        }
        byte[] payload = state.toString().getBytes(StandardCharsets.UTF_8);
        byte[] uab = ByteBuffer.allocate(UAB_HEADER_LENGTH + payload.length).putInt(payload.length)
                .put(new byte[UAB_HEADER_LENGTH - 4]).put(payload).array();
        dataStore.setBinary(StorageKeys.UAB_CACHE.getKey(), payload);
        RemoteControlError leftError = writeUab(left, uab);
        RemoteControlError rightError = writeUab(right, uab);
        if (leftError != null || rightError != null) {
            BinauralError error = new BinauralError(null, leftError, rightError);
            for (ErrorObserver observer : errorObservers) observer.deviceErrorChanged(error);
        }
    }

    private RemoteControlError writeUab(PairedDevice paired, byte[] uab) {
        if (paired == null || paired.getDevice().writeUab(uab, uab.length).getError() == null) return null;
        ArrayList<LogMessage> messages = new ArrayList<>();
        messages.add(new LogMessage("Writing the UAB failed.", MessagePrivacy.PUBLIC));
        return new RemoteControlError(RemoteControlErrorCode.PRESETS_PERSISTENCY_WRITE_FAILURE, messages);
    }

    private void pushPresetKit() {
        ArrayList<Preset> records = new ArrayList<>();
        ArrayList<Integer> toggle = new ArrayList<>();
        for (PresetState preset : presets) {
            records.add(record(preset));
            toggle.add(preset.id);
        }
        PresetKit kit = new PresetKit(records, toggle, new ArrayList<>());
        for (PresetKitObserver observer : presetKitObservers) observer.presetKitChanged(kit);
    }

    private Preset record(PresetState p) {
        boolean active = p.id == activeId;
        PresetDeleteStatus deleteStatus = p.type != PresetType.CUSTOM_PRESET ? PresetDeleteStatus.NOT_DELETABLE
                : active ? PresetDeleteStatus.NOT_DELETABLE_ACTIVE : PresetDeleteStatus.DELETABLE;
        return new Preset(p.id, p.id, p.type, p.programType, p.factoryType, p.customName, p.displayName,
                StreamingSourceType.TV_CONNECTOR, null, p.baseProgramId, p.baseProgramType, p.baseProgramType,
                active, true, active, p.id == adjustingId, p.stoppedReason, deleteStatus, new HashMap<>(p.modifiers));
    }

    private void log(MessageSeverity severity, String text) {
        logger.logMessage(severity, "RemoteControlCore", text, 0, new ArrayList<>());
    }

    // --- PresetKitService ---

    synchronized void registerPresetKitObserver(PresetKitObserver observer) {
        presetKitObservers.add(observer);
        if (!presets.isEmpty()) pushPresetKit();
    }

    void unregisterPresetKitObserver(PresetKitObserver observer) {
        presetKitObservers.remove(observer);
    }

    synchronized void activate(int presetId, CallCompletedCallback onCompleted) {
        if (preset(presetId) == null) {
            log(MessageSeverity.WARNING, "activate: no preset " + presetId);
            return;
        }
        if (adjustingId == activeId && adjustingId != -1) stopAdjustment(adjustingId, AdjustmentStoppedReason.ACTIVE_PRESET_CHANGE);
        activeId = presetId;
        writeUserState();
        pushPresetKit();
        if (onCompleted != null) onCompleted.completed();
    }

    synchronized void rename(int presetId, String name, CallCompletedCallback callback) {
        PresetState preset = preset(presetId);
        if (preset != null) {
            preset.displayName = name;
            writeUserState();
            pushPresetKit();
        }
        if (callback != null) callback.completed();
    }

    synchronized void deleteCustom(int presetId, CallCompletedCallback callback) {
        PresetState preset = preset(presetId);
        if (preset != null && preset.type == PresetType.CUSTOM_PRESET && presetId != activeId) {
            presets.remove(preset);
            writeUserState();
            pushPresetKit();
        } else {
            log(MessageSeverity.WARNING, "deleteCustomPreset: preset " + presetId + " cannot be deleted");
        }
        if (callback != null) callback.completed();
    }

    synchronized void addCustom(int presetId, String name, boolean activate, CallCompletedCallback callback) {
        PresetState source = preset(presetId);
        if (source != null) {
            String customName = name;
            if (customName.isEmpty() && source.factoryType != null && localization != null) {
                customName = localization.localizedName(PredefinedPresetPurpose.valueOf(source.factoryType.name()));
            }
            int id = CUSTOM_ID_BASE;
            for (PresetState preset : presets) id = Math.max(id, preset.id + 1);
            addCustom(id, source, customName);
            if (activate) activeId = id;
            writeUserState();
            pushPresetKit();
        }
        if (callback != null) callback.completed();
    }

    synchronized void enterCustomPresetChange() {
        changeSnapshot = new HashMap<>();
        for (PresetState preset : presets) changeSnapshot.put(preset.id, new HashMap<>(preset.modifiers));
    }

    synchronized void cancelCustomPresetChange() {
        if (changeSnapshot == null) return;
        for (PresetState preset : presets) {
            HashMap<ModifierType, BinauralOptionalLevel> before = changeSnapshot.get(preset.id);
            if (before != null) preset.modifiers = before;
        }
        changeSnapshot = null;
        pushPresetKit();
    }

    // --- TuningService ---

    synchronized void startAdjustment(int presetId) {
        if (presetId != activeId) {
            log(MessageSeverity.WARNING, "startAdjustment: preset " + presetId + " is not active");
            return;
        }
        adjustingId = presetId;
        pushPresetKit();
    }

    synchronized void stopAdjustment(int presetId, AdjustmentStoppedReason reason, CallCompletedCallback callback) {
        if (adjustingId == presetId) stopAdjustment(presetId, reason);
        if (callback != null) callback.completed();
    }

    private void stopAdjustment(int presetId, AdjustmentStoppedReason reason) {
        adjustingId = -1;
        preset(presetId).stoppedReason = reason;
        pushPresetKit();
    }

    synchronized void setModifierLevels(int presetId, HashMap<ModifierType, BinauralOptionalLevel> levels, CallCompletedCallback callback) {
        PresetState preset = preset(presetId);
        if (preset != null) {
            preset.modifiers.putAll(levels);
            pushPresetKit();
        }
        if (callback != null) callback.completed();
    }
}
