/*
 * Bridges the app's connection, pairing, scan and monitoring interfaces onto the shared mobile
 * core controller. Each public request is posted to a private handler thread, and core callbacks
 * are posted back onto it, so the device tables and the paired left/right slots change on that one
 * thread. Scan results are kept by serial number so pair can start pairing from them, and
 * successful pairings fill the left or right slot and are saved to preferences. A connect maps the
 * caller's integer device handle to a paired Device and its serial number, so core callbacks that
 * only carry a Device can be reported under the caller's handle. A per-handle watchdog is started
 * on each send and stopped on each received packet; if it elapses, the device is rebooted.
 */
package com.galvemex.remotesupport.manager.mobilecore;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.galvemex.mobilecore.ConnectionFailureReason;
import com.galvemex.mobilecore.Device;
import com.galvemex.mobilecore.DeviceDiscoveryService;
import com.galvemex.mobilecore.DevicePrivateLabel;
import com.galvemex.mobilecore.DeviceSerializer;
import com.galvemex.mobilecore.DisconnectReason;
import com.galvemex.mobilecore.DiscoveredDevice;
import com.galvemex.mobilecore.FittingChannel;
import com.galvemex.mobilecore.HDSide;
import com.galvemex.mobilecore.MobileCoreController;
import com.galvemex.mobilecore.OpenOptions;
import com.galvemex.mobilecore.PairingService;
import com.galvemex.remotesupport.common.dto.ConnectionStatus;
import com.galvemex.remotesupport.common.dto.DeviceFittingSide;
import com.galvemex.remotesupport.common.dto.Distributor;
import com.galvemex.remotesupport.common.dto.FittingType;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.HearingSystemType;
import com.galvemex.remotesupport.common.dto.PairedDevice;
import com.galvemex.remotesupport.common.dto.Position;
import com.galvemex.remotesupport.common.dto.RendezvousIdRead;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.preferences.PairedDevicesPreferences;
import com.galvemex.remotesupport.manager.connection.ConnectionManager;
import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener;
import com.galvemex.remotesupport.manager.mobilecore.infodata.InfoDbGlue;
import com.galvemex.remotesupport.manager.monitoring.MonitoringListener;
import com.galvemex.remotesupport.manager.monitoring.MonitoringManager;
import com.galvemex.remotesupport.manager.pairing.PairingManager;
import com.galvemex.remotesupport.manager.pairing.PairingManagerListener;
import com.galvemex.remotesupport.manager.scan.ScanManager;
import com.galvemex.remotesupport.manager.scan.ScanManagerListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import static com.galvemex.remotesupport.common.logging.Manager.Log;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPrivate;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toSerialNumber;

public class MobileCoreManager implements ConnectionManager, PairingManager, ScanManager, MonitoringManager {

    private static final String TAG = "MobileCoreManager";

    private final Context context;
    /**
     * Bound to the looper of the HandlerThread started in the constructor; every request and
     * callback below is funneled through it.
     */
    private final Handler handler;

    private final MobileCoreController mobileCore;
    private final DeviceSerializer deviceSerializer;
    private final DeviceDiscoveryService deviceDiscoveryService;
    private final PairingService pairingService;
    private final ManagerDiscoveredDeviceListener managerDiscoveredDeviceListener;
    private final ManagerPairingListener managerPairingListener;
    private final ManagerConnectionObserver managerConnectionObserver;
    private final ManagerPacketReceivedObserver managerPacketReceivedObserver;
    /**
     * Caller-chosen device handle to the paired Device it was connected to; filled by connect and
     * cleared only on connection failure.
     */
    private final Hashtable<Integer, Device> devicesByHandle;
    /**
     * One watchdog per device handle, created on connect, started by send and stopped when a
     * packet arrives for that device.
     */
    private final Hashtable<Integer, Watchdog> watchdogs;
    /**
     * Reverse lookup from serial number to device handle, needed because core callbacks identify
     * the device only by its descriptor.
     */
    private final Hashtable<String, Integer> deviceHandleBySerialNumber;
    /**
     * Connection handle returned by requestConnection, keyed by serial number; it must be passed
     * back to releaseConnection and is removed once released.
     */
    private final Hashtable<String, Integer> clientHandle;
    private final MonitoringHelper monitoringHelper;

    private ConnectionManagerListener connectionManagerListener;
    private ScanManagerListener scanListener;
    private PairingManagerListener pairingManagerListener;
    /**
     * Paired slots, one per fitting side; null means no device is paired on that side.
     */
    private Device pairedLeft;
    private Device pairedRight;
    /**
     * Replaced by a fresh table on every startScan and filled by discovery callbacks; pair only
     * finds serial numbers seen since the last startScan.
     */
    private Hashtable<String, DiscoveredDevice> discoveryResults;


    /**
     * Configures the core with the dispatcher handler before fetching the shared instance and its
     * services, then restores saved pairings.
     */
    public MobileCoreManager(Context context, MobileCoreAnalyticsLoggerListener identifierProtectionLogger) {
        final HandlerThread mobileCoreDispatcher = new HandlerThread(TAG);
        mobileCoreDispatcher.start();

        this.handler = new Handler(mobileCoreDispatcher.getLooper());
        this.context = context;
        this.watchdogs = new Hashtable<>();

        final InfoDbGlue infoDbGlue = new InfoDbGlue(context);
        MobileCoreController.configure(context, handler, infoDbGlue);

        this.mobileCore = MobileCoreController.getSharedInstance();
        this.deviceSerializer = mobileCore.getDeviceSerializer();
        this.deviceDiscoveryService = mobileCore.getDeviceDiscoveryService();
        this.pairingService = mobileCore.getPairingService();
        this.managerDiscoveredDeviceListener = new ManagerDiscoveredDeviceListener();
        this.managerPairingListener = new ManagerPairingListener();
        this.managerConnectionObserver = new ManagerConnectionObserver();
        this.managerPacketReceivedObserver = new ManagerPacketReceivedObserver();

        this.devicesByHandle = new Hashtable<>();
        this.deviceHandleBySerialNumber = new Hashtable<>();
        this.clientHandle = new Hashtable<>();

        // Must exist before loadPairingSettings runs, because loading hands the restored devices
        // to this helper.
        this.monitoringHelper = new MonitoringHelper(handler, infoDbGlue);

        // Runs on the constructing thread, not the dispatcher, since the dispatcher has no queued
        // work yet.
        loadPairingSettings();

        mobileCore.getAnalyticsLoggerService().registerObserver(identifierProtectionLogger::onAnalyticsLogger);
    }

    public MobileCoreController getMobileCore() {
        return mobileCore;
    }

    // region ConnectionManager implementation

    @Override
    public void addListener(ConnectionManagerListener listener) {
        this.connectionManagerListener = listener;
    }

    /**
     * Resolves the serialized paired handle to the left or right paired Device and opens a
     * connection to it under the given device handle. The handle mappings and a new watchdog are
     * recorded and CONNECTING is reported before the request, so core callbacks that follow can
     * already find the handle. If no paired device matches, only a warning is logged and no status
     * is reported.
     */
    @Override
    public void connect(int deviceHandle, String serializedPairedDeviceHandle) {
        handler.post(() -> {
            final Device device = getDeviceToConnect(serializedPairedDeviceHandle);

            if (device != null) {
                final String serialNumber = device.getDescriptor().getSerialNumber();
                Log.i(TAG, toPublic("connect() deviceHandle= " + deviceHandle), toPublic(" SerialNumber"), toSerialNumber(serialNumber), toPublic("serializedPairedDeviceHandle="), toPrivate(serializedPairedDeviceHandle));
                devicesByHandle.put(deviceHandle, device);
                deviceHandleBySerialNumber.put(serialNumber, deviceHandle);
                final Watchdog.Listener watchdogListener = new MyWatchdogListener(deviceHandle);
                // Replaces any watchdog left under this handle from an earlier connect.
                watchdogs.put(deviceHandle, new Watchdog(watchdogListener, 16_000L));
                connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTING, null));
                final OpenOptions.ConnectionObject connectionObject = new OpenOptions.ConnectionObject(
                        0,
                        (short) 10,
                        (short) 10,
                        OpenOptions.ConfidentialityLevel.HealthData,
                        OpenOptions.IntegrityLevel.PersistentDenialOfService);
                final OpenOptions openOptions = new OpenOptions(
                        OpenOptions.ConnectionMode.HighThroughput,
                        20,
                        11,
                        false,
                        connectionObject,
                        false,
                        true, false);
                final Integer h = device.requestConnection(openOptions, managerConnectionObserver);
                // Stored by serial number so disconnect, rebootHd and the disconnect callbacks can
                // release this exact connection.
                clientHandle.put(serialNumber, h);
            } else {
                Log.w(TAG, toPublic("serializedPairedDeviceHandle doesn't match any of the paired devices."));
            }
        });
    }

    /**
     * Starts the watchdog before sending, so a send that gets no reply packet before the watchdog
     * elapses leads to rebootHd. Unknown handles are logged and the data is dropped.
     */
    @Override
    public void send(int deviceHandle, byte[] data) {
        handler.post(() -> {
            final Device device = devicesByHandle.get(deviceHandle);

            if (device != null) {
                Log.d(TAG, toPublic("send() deviceHandle= " + deviceHandle), toPublic("serialNumber="), toSerialNumber(device.getDescriptor().getSerialNumber()), toPublic("length: " + data.length));
                final Watchdog watchdog = watchdogs.get(deviceHandle);

                if (watchdog != null) {
                    watchdog.start();
                } else {
                    Log.w(TAG, toPublic("send() watchdog=null deviceHandle= " + deviceHandle), toPublic("SerialNumber="), toSerialNumber(device.getDescriptor().getSerialNumber()));
                }

                device.sendPacket(data);
            } else {
                Log.w(TAG, toPublic("deviceChannels already removed for deviceHandle= " + deviceHandle));
            }
        });
    }

    /**
     * Reboots the device, then releases its connection with a 2_000L argument where disconnect
     * passes 0L. The handle mappings and watchdog stay in place; status changes arrive through the
     * connection observer.
     */
    @Override
    public void rebootHd(int deviceHandle) {
        handler.post(() -> {
            Log.i(TAG, toPublic("rebootHd() deviceHandle= " + deviceHandle));
            final Device device = devicesByHandle.get(deviceHandle);

            if (device != null) {
                device.reboot();
                final String serialNumber = device.getDescriptor().getSerialNumber();
                final Integer clientHandle = this.clientHandle.get(serialNumber);

                if (clientHandle != null) {
                    // Removing the client handle here lets onDisconnected skip a second release.
                    device.releaseConnection(clientHandle, 2_000L);
                    this.clientHandle.remove(serialNumber);
                }
            } else {
                Log.w(TAG, toPublic("deviceChannels already removed for deviceHandle= " + deviceHandle));
            }
        });
    }

    /**
     * Releases the connection but keeps the device, serial and watchdog mappings; DISCONNECTED is
     * reported later by onDisconnected, not here. A second call finds no client handle and does
     * nothing beyond the lookup.
     */
    @Override
    public void disconnect(int deviceHandle) {
        handler.post(() -> {
            Log.i(TAG, toPublic("disconnect() deviceHandle= " + deviceHandle));
            final Device device = devicesByHandle.get(deviceHandle);

            if (device != null) {
                final String serialNumber = device.getDescriptor().getSerialNumber();
                final Integer clientHandle = this.clientHandle.get(serialNumber);

                if (clientHandle != null) {
                    device.releaseConnection(clientHandle, 0L);
                    this.clientHandle.remove(serialNumber);
                }
            } else {
                Log.w(TAG, toPublic("deviceChannels already removed for deviceHandle= " + deviceHandle));
            }
        });
    }

    // endregion

    // region PairingManager implementation

    @Override
    public void setPairingListener(PairingManagerListener listener) {
        this.pairingManagerListener = listener;
    }

    /**
     * Starts core pairing from the scan result with this serial number; the outcome comes back
     * through ManagerPairingListener. An unknown serial number is only logged.
     */
    @Override
    public void pair(String serialNumber) {
        handler.post(() -> {
            final DiscoveredDevice discoveryResult = discoveryResults.get(serialNumber);

            if (discoveryResult != null) {
                Log.i(TAG, toPublic("pair() serialNumber="), toSerialNumber(serialNumber));
                pairingService.startPairing(discoveryResult, managerPairingListener);
            } else {
                Log.e(TAG, toPublic("pair(): discoveryResult=null serialNumber="), toSerialNumber(serialNumber));
            }
        });
    }

    /**
     * Reads the paired slots directly on the calling thread rather than posting. Returns zero, one
     * or two entries, left first.
     */
    @Override
    public List<PairedDevice> getPairedDevices() {
        final List<PairedDevice> pairedDevices = new ArrayList<>();

        if (pairedLeft != null) {
            pairedDevices.add(getPairedDeviceFromDevice(pairedLeft));
        }

        if (pairedRight != null) {
            pairedDevices.add(getPairedDeviceFromDevice(pairedRight));
        }

        return pairedDevices;
    }

    /**
     * Clears every slot whose serial number matches, which may be both, and then saves the slots
     * even when nothing matched. Unlike removeAllPairedDevices it leaves the core pairing service
     * untouched.
     */
    @Override
    public void remove(String serialNumber) {
        handler.post(() -> {
            if (pairedLeft != null && pairedLeft.getDescriptor().getSerialNumber().equals(serialNumber)) {
                pairedLeft = null;
            }

            if (pairedRight != null && pairedRight.getDescriptor().getSerialNumber().equals(serialNumber)) {
                pairedRight = null;
            }

            storePairingSettings();
        });
    }

    /**
     * Drops all pairings in the core as well as both local slots, then saves the empty state so it
     * also holds after restart.
     */
    @Override
    public void removeAllPairedDevices() {
        handler.post(() -> {
            Log.i(TAG, toPublic("removeAllPairedDevices"));
            pairingService.removeAllPairings();
            pairedLeft = null;
            pairedRight = null;
            storePairingSettings();
        });
    }

    /**
     * Aborts only while a pairing is running; both the abort result and its failure are only
     * logged, with no listener callback.
     */
    @Override
    public void stopPair() {
        this.handler.post(() -> {
            Log.i(TAG, toPublic("stopPair()"));

            if (pairingService.isPairingInProcess()) {
                pairingService.abortPairing(
                        new PairingService.PairingAbortListener() {
                            @Override
                            public void onPairingAborted() {
                                Log.i(TAG, toPublic("Pairing aborted."));
                            }

                            @Override
                            public void onPairingAbortFailed(PairingService.PairingAbortFailedReason reason) {
                                Log.e(TAG, toPublic("Pairing abort failed. With reason: " + reason));
                            }
                        });
            }
        });
    }

    // endregion

    // region ScanManager implementation

    @Override
    public void setScanListener(ScanManagerListener listener) {
        this.scanListener = listener;
    }

    /**
     * Reports STARTING, resets the result table, starts discovery and reports STARTED, all in one
     * posted task so the listener sees the states in order.
     */
    @Override
    public void startScan(Map<String, Object> filters) {
        handler.post(() -> {
            Log.i(TAG, toPublic("startScan()"));
            scanListener.didChangeState(GeneralStatus.GeneralState.STARTING, null);
            // Made before discovery starts, so results from this scan never land in the previous
            // table.
            discoveryResults = new Hashtable<>();
            deviceDiscoveryService.start(managerDiscoveredDeviceListener);
            scanListener.didChangeState(GeneralStatus.GeneralState.STARTED, null);
        });
    }

    /**
     * Leaves discoveryResults intact, so devices found before stopping can still be paired.
     */
    @Override
    public void stopScan() {
        handler.post(() -> {
            Log.i(TAG, toPublic("stopScan()"));
            scanListener.didChangeState(GeneralStatus.GeneralState.STOPPING, null);
            deviceDiscoveryService.stop();
            scanListener.didChangeState(GeneralStatus.GeneralState.STOPPED, null);
        });
    }

    // endregion

    // region MonitoringManager implementation

    @Override
    public void addListener(MonitoringListener listener) {
        // Posted like the other requests so the helper's listeners change on the dispatcher
        // thread.
        handler.post(() -> monitoringHelper.addListener(listener));
    }

    @Override
    public void readRendezvousId() {
        handler.post(monitoringHelper::readRendezvousId);
    }

    // endregion

    private Device getDeviceToConnect(String serializedPairedDeviceHandle) {
        // Left is checked first, so if both slots held the same handle the left device would be
        // chosen; returns null when neither matches.
        Device device = null;

        if (pairedLeft != null && serializedPairedDeviceHandle.equals(pairedLeft.getPairedDeviceHandle())) {
            device = pairedLeft;
        } else if (pairedRight != null && serializedPairedDeviceHandle.equals(pairedRight.getPairedDeviceHandle())) {
            device = pairedRight;
        }

        return device;
    }

    /**
     * Saves both slots as serialized strings, null for an empty slot, and passes the same pair to
     * the monitoring helper so monitoring follows the saved state.
     */
    private void storePairingSettings() {
        Log.d(TAG, toPublic("storePairingSettings left:"), toPrivate(String.valueOf(pairedLeft)),
                toPublic("right:"), toPrivate(String.valueOf(pairedRight)));

        final Context context = this.context;
        final String left = pairedLeft != null ? deviceSerializer.serialize(pairedLeft).getData() : null;
        final String right = pairedRight != null ? deviceSerializer.serialize(pairedRight).getData() : null;
        PairedDevicesPreferences.set(context, left, right);
        monitoringHelper.storeDevicesForMonitoring(pairedLeft, pairedRight);
    }

    /**
     * Restores the slots from preferences. Any exception clears both slots, so a partial restore
     * is never kept: if the left device loads and the right one throws, both end up null.
     */
    private void loadPairingSettings() {
        try {
            if (PairedDevicesPreferences.getLeftDevice(context) != null) {
                pairedLeft = deviceSerializer.deserialize(new DeviceSerializer.SerializedDevice(PairedDevicesPreferences.getLeftDevice(context)));
            }

            if (PairedDevicesPreferences.getRightDevice(context) != null) {
                pairedRight = deviceSerializer.deserialize(new DeviceSerializer.SerializedDevice(PairedDevicesPreferences.getRightDevice(context)));
            }
        } catch (Exception e) {
            Log.e(TAG, toPublic("loadPairingSettings failed:" + e.getMessage()));
            pairedLeft = null;
            pairedRight = null;
        }

        // Runs whether or not loading succeeded, so the helper always receives the current slots,
        // possibly both null.
        monitoringHelper.storeDevicesForMonitoring(pairedLeft, pairedRight);
    }


    /**
     * Only a Right fitting side gives RIGHT; Left and any other side give LEFT.
     */
    private Position getPositionFromFittingSide(DiscoveredDevice discoveryResult) {
        Position position = Position.LEFT;
        switch (discoveryResult.getDescriptor().getFittingSide()) {
            case Right:
                position = Position.RIGHT;
                break;
        }

        return position;
    }

    /**
     * Maps the core distributor one to one onto the app enum; any value not listed stays NONE.
     */
    private Distributor getDistributorFromDiscoveredDevice(DiscoveredDevice discoveryResult) {
        Distributor distributor = Distributor.NONE;
        switch (discoveryResult.getDescriptor().getDistributor()) {
            case Phonak:
                distributor = Distributor.PHONAK;
                break;
            case Unitron:
                distributor = Distributor.UNITRON;
                break;
            case Kind:
                distributor = Distributor.KIND;
                break;
            case Lapperre:
                distributor = Distributor.LAPPERRE;
                break;
            case NHS:
                distributor = Distributor.NHS;
                break;
            case Quebec:
                distributor = Distributor.QUEBEC;
                break;
            case SpecSaver:
                distributor = Distributor.SPECSAVER;
                break;
            case Via:
                distributor = Distributor.VIA;
                break;
            case LapperreBrand:
                distributor = Distributor.LAPPERREBRAND;
                break;
            case UnitronGenericPL:
                distributor = Distributor.UNITRONGENERICPL;
                break;
            case Costco:
                distributor = Distributor.COSTCO;
                break;
            case ArgosyBrand:
                distributor = Distributor.ARGOSYBRAND;
                break;
            case Istok:
                distributor = Distributor.ISTOK;
                break;
            case Balance:
                distributor = Distributor.BALANCE;
                break;
            case VA:
                distributor = Distributor.VA;
                break;
            case AudioNova:
                distributor = Distributor.AUDIONOVA;
                break;
            case AdvancedBionics:
                distributor = Distributor.ADVANCEDBIONICS;
                break;
            case Amplifon:
                distributor = Distributor.AMPLIFON;
                break;
        }

        return distributor;
    }

    /**
     * Only CiBimodalHi is recognised; every other hearing system type becomes UNKNOWN.
     */
    private HearingSystemType getHearingSystemType(DiscoveredDevice discoveryResult) {
        HearingSystemType hearingSystemType;
        switch (discoveryResult.getDescriptor().getHearingSystemType()) {
            case CiBimodalHi:
                hearingSystemType = HearingSystemType.BIMODAL;
                break;
            default:
                hearingSystemType = HearingSystemType.UNKNOWN;
        }

        return hearingSystemType;
    }

    /**
     * Maps the four known fitting types; anything else falls back to UNKNOWN.
     */
    private FittingType getDeviceFittingType(DiscoveredDevice discoveredDevice) {
        switch (discoveredDevice.getDescriptor().getFittingType()) {
            case Unknown:
                return FittingType.UNKNOWN;
            case Default:
                return FittingType.DEFAULT;
            case Customer:
                return FittingType.CUSTOMER;
            case Locked:
                return FittingType.LOCKED;
            default:
                return FittingType.UNKNOWN;
        }
    }

    /**
     * Builds the app-facing record for a paired Device. A null binaural group id becomes 0, and
     * any side other than Left is reported as RIGHT.
     */
    private PairedDevice getPairedDeviceFromDevice(Device device) {
        final int binauralGroupId = device.getDescriptor().getBinauralGroupId() != null ? device.getDescriptor().getBinauralGroupId() : 0;

        final PairedDevice pairedDevice = new PairedDevice(
                device.getDescriptor().getSerialNumber(),
                binauralGroupId,
                device.getBluetoothName(),
                device.getDescriptor().getProductId(),
                device.getPairedDeviceHandle(),
                device.getDescriptor().getFittingSide() == HDSide.Left ? DeviceFittingSide.LEFT : DeviceFittingSide.RIGHT,
                device.getDescriptor().getPrivateLabel().getValue());
        return pairedDevice;
    }

    /**
     * Ties a watchdog to the device handle it guards so an elapsed watchdog reboots the right
     * device.
     */
    private class MyWatchdogListener implements Watchdog.Listener {

        private final int deviceHandle;

        MyWatchdogListener(int deviceHandle) {
            this.deviceHandle = deviceHandle;
        }

        /**
         * rebootHd posts its own task, so the reboot runs on the dispatcher whatever thread the
         * watchdog fires on.
         */
        @Override
        public void didElapse() {
            Log.i(TAG, toPublic("Watchdog elapsed, deviceHandle=" + deviceHandle));
            rebootHd(deviceHandle);
        }
    }

    /**
     * Registered on a device only once it connects; forwards its packets under the caller's device
     * handle.
     */
    private class ManagerPacketReceivedObserver implements FittingChannel.PacketReceivedObserver {

        /**
         * Resolves the handle by serial number, stops that handle's watchdog since a reply has
         * arrived, then forwards the data. Packets from a device with no handle mapping are logged
         * and dropped.
         */
        @Override
        public void onPacketReceived(Device device, byte[] data) {
            handler.post(() -> {
                final Integer deviceHandle = deviceHandleBySerialNumber.get(device.getDescriptor().getSerialNumber());

                if (deviceHandle != null) {
                    Log.d(TAG, toPublic("packetReceived() deviceHandle: " + deviceHandle + ", serialNumber="), toSerialNumber(device.getDescriptor().getSerialNumber()), toPublic("length: " + data.length));
                    final Watchdog watchdog = watchdogs.get(deviceHandle);

                    if (watchdog != null) {
                        watchdog.stop();
                    } else {
                        Log.w(TAG, toPublic("packetReceived() watchdog=null deviceHandle=" + deviceHandle + " SerialNumber="), toSerialNumber(device.getDescriptor().getSerialNumber()));
                    }

                    connectionManagerListener.didReceiveConnectionData(deviceHandle, data);
                } else {
                    Log.w(TAG, toPublic("packetReceived() deviceHandle=null SerialNumber="), toSerialNumber(device.getDescriptor().getSerialNumber()));
                }
            });
        }
    }

    /**
     * Translates core connection events into ConnectionStatus updates under the caller's handle;
     * events for devices with no handle mapping are only logged.
     */
    private class ManagerConnectionObserver implements com.galvemex.mobilecore.ConnectionManager.ConnectionObserver {

        /**
         * Registers the packet observer here rather than in connect, so packets are forwarded only
         * after the link is up.
         */
        @Override
        public void onConnected(final Device device) {
            handler.post(() -> {
                final String serialNumber = device.getDescriptor().getSerialNumber();
                final Integer deviceHandle = deviceHandleBySerialNumber.get(serialNumber);

                if (deviceHandle != null) {
                    device.registerObserver(managerPacketReceivedObserver);
                    Log.d(TAG, toPublic("onConnected() deviceHandle=" + deviceHandle + " SerialNumber="), toSerialNumber(serialNumber));
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTED, null));
                } else {
                    Log.w(TAG, toPublic("onConnected() deviceHandle=null SerialNumber="), toSerialNumber(serialNumber));
                }
            });
        }

        /**
         * For a disconnect not started locally, the still-held client handle is released here; a
         * local disconnect or reboot has already released and removed it. DISCONNECTED is then
         * reported, the watchdog cancelled but kept in the table, and the packet observer removed.
         * The handle mappings are kept, so a later connect with the same handle overwrites them.
         */
        @Override
        public void onDisconnected(final Device device, final DisconnectReason disconnectReason) {
            handler.post(() -> {
                final String serialNumber = device.getDescriptor().getSerialNumber();
                final Integer deviceHandle = deviceHandleBySerialNumber.get(serialNumber);

                if (deviceHandle != null) {
                    Log.d(TAG, toPublic("onDisconnected() deviceHandle=" + deviceHandle + " SerialNumber="), toSerialNumber(serialNumber), toPublic(" disconnectReason " + disconnectReason));

                    if (disconnectReason != DisconnectReason.LocalTerminated && clientHandle.get(serialNumber) != null) {
                        final Integer h = clientHandle.get(serialNumber);
                        if (h != null) {
                            device.releaseConnection(h, 0L);
                        } else {
                            Log.w(TAG, toPublic("onDisconnected() h=null SerialNumber="), toSerialNumber(serialNumber));
                        }

                        clientHandle.remove(serialNumber);
                    }

                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTED, null));
                    final Watchdog watchdog = watchdogs.get(deviceHandle);

                    if (watchdog != null) {
                        watchdog.cancel();
                    } else {
                        Log.w(TAG, toPublic("onDisconnected() watchdog=null deviceHandle=" + deviceHandle + " SerialNumber="), toSerialNumber(serialNumber));
                    }

                    device.unregisterObserver(managerPacketReceivedObserver);
                } else {
                    Log.w(TAG, toPublic("onDisconnected() deviceHandle=null SerialNumber="), toSerialNumber(serialNumber));
                }
            });
        }

        /**
         * Passes the core's CONNECTING state on; connect has already reported it once, so the
         * listener may see it twice.
         */
        @Override
        public void onConnecting(final Device device) {
            handler.post(() -> {
                final String serialNumber = device.getDescriptor().getSerialNumber();
                final Integer deviceHandle = deviceHandleBySerialNumber.get(serialNumber);

                if (deviceHandle != null) {
                    Log.i(TAG, toPublic("onConnecting(): " + deviceHandle + " SerialNumber="), toSerialNumber(serialNumber));
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTING, null));
                } else {
                    Log.w(TAG, toPublic("onConnecting() deviceHandle=null serialNumber="), toSerialNumber(serialNumber));
                }
            });
        }

        @Override
        public void onDisconnecting(final Device device) {
            handler.post(() -> {
                final String serialNumber = device.getDescriptor().getSerialNumber();
                final Integer deviceHandle = deviceHandleBySerialNumber.get(serialNumber);

                if (deviceHandle != null) {
                    Log.i(TAG, toPublic("onDisconnecting(): " + deviceHandle + " SerialNumber="), toSerialNumber(serialNumber));
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTING, null));
                } else {
                    Log.w(TAG, toSerialNumber("onDisconnecting() deviceHandle=null serialNumber="), toSerialNumber(serialNumber));
                }
            });
        }

        /**
         * Releases any held connection, reports DISCONNECTED with a message, then removes the
         * device, serial and watchdog entries for this handle. After this, send and disconnect for
         * the handle only log a warning until connect is called again.
         */
        @Override
        public void onConnectionFailed(final Device device, final ConnectionFailureReason connectionFailureReason) {
            handler.post(() -> {
                final String serialNumber = device.getDescriptor().getSerialNumber();
                final Integer deviceHandle = deviceHandleBySerialNumber.get(serialNumber);
                Log.i(TAG, toSerialNumber("onConnectionFailed() deviceHandle=" + deviceHandle + " SerialNumber="), toSerialNumber(serialNumber), toPublic(" connectionFailureReason " + connectionFailureReason));

                if (deviceHandle != null) {
                    final Integer h = clientHandle.get(serialNumber);

                    if (h != null) {
                        device.releaseConnection(h, 0L);
                        clientHandle.remove(serialNumber);
                    } else {
                        Log.w(TAG, toPublic("onConnectionFailed() h=null deviceHandle=" + deviceHandle + " SerialNumber="), toSerialNumber(serialNumber));
                    }

                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTED, "Connection failed"));
                    devicesByHandle.remove(deviceHandle);
                    deviceHandleBySerialNumber.remove(serialNumber);
                    final Watchdog watchdog = watchdogs.get(deviceHandle);

                    if (watchdog != null) {
                        watchdog.cancel();
                    } else {
                        Log.w(TAG, toPublic("onConnectionFailed() watchdog=null deviceHandle=" + deviceHandle + " SerialNumber="), toSerialNumber(serialNumber));
                    }

                    watchdogs.remove(deviceHandle);
                } else {
                    Log.w(TAG, toPublic("onConnectionFailed() deviceHandle=null serialNumber="), toSerialNumber(serialNumber));
                }
            });
        }

        @Override
        public void onOpenOptionsChanged(final Device device, final OpenOptions openOptions) {

        }
    }

    /**
     * Feeds discovery events into discoveryResults and the scan listener, all on the dispatcher
     * thread.
     */
    private class ManagerDiscoveredDeviceListener implements DeviceDiscoveryService.DiscoveredDeviceListener {

        /**
         * Converts the descriptor into the listener's values and stores the result before
         * notifying, so a pair call made from the listener already finds it.
         */
        @Override
        public void onDeviceDiscovered(DiscoveredDevice discoveredDevice) {
            handler.post(() -> {
                final String serialNumber = discoveredDevice.getDescriptor().getSerialNumber();
                Log.i(TAG, toPublic("deviceDiscovered() serialNumber="), toSerialNumber(serialNumber));

                final Position position = getPositionFromFittingSide(discoveredDevice);
                final Distributor distributor = getDistributorFromDiscoveredDevice(discoveredDevice);
                final HearingSystemType hearingSystemType = getHearingSystemType(discoveredDevice);
                discoveryResults.put(serialNumber, discoveredDevice);

                // The product id must contain at least one ';': for "X1;S2" productId is "X1" and
                // systemId is "S2", and any parts after the second are ignored. Without a ';'
                // reading the second part throws on the dispatcher thread.
                final String[] productIds = discoveredDevice.getDescriptor().getProductId().split(";");
                final String productId = productIds[0];
                final String systemId = productIds[1];
                // A missing binaural group id is reported as 0, as in getPairedDeviceFromDevice.
                final int binauralGroupId = discoveredDevice.getDescriptor().getBinauralGroupId() != null ? discoveredDevice.getDescriptor().getBinauralGroupId() : 0;

                final FittingType fittingType = getDeviceFittingType(discoveredDevice);
                final int mainBrand = discoveredDevice.getDescriptor().getMainBrand().getValue();
                final DevicePrivateLabel devicePrivateLabel = discoveredDevice.getDescriptor().getPrivateLabel();
                scanListener.didAddDevice(
                        serialNumber,
                        binauralGroupId,
                        discoveredDevice.getBluetoothName(),
                        productId,
                        systemId,
                        position,
                        fittingType,
                        mainBrand,
                        devicePrivateLabel.getValue(),
                        distributor,
                        hearingSystemType);
            });
        }

        @Override
        public void onDeviceButtonPressed(DiscoveredDevice device) {
            handler.post(() -> {
                scanListener.didPressButton(device.getDescriptor().getSerialNumber());
            });
        }

        /**
         * Only informs the listener; the device stays in discoveryResults and can still be paired.
         */
        @Override
        public void onDeviceDisappeared(DiscoveredDevice discoveredDevice) {
            handler.post(() -> {
                scanListener.didRemoveDevice(discoveredDevice.getDescriptor().getSerialNumber());
            });
        }
    }

    /**
     * Turns core pairing results into slot updates and a didFinishPairing call.
     */
    private class ManagerPairingListener implements PairingService.PairingListener {

        /**
         * Stores the device in the slot for its side, replacing any earlier device there, and
         * saves the slots. A side that is neither Left nor Right fills no slot but the slots are
         * still saved. didFinishPairing is sent only after the rendezvous id read completes, with
         * that read's result posted back onto the dispatcher.
         */
        @Override
        public void onPairingSuccess(Device pairedDevice) {
            handler.post(() -> {
                Log.i(TAG, toPublic("Pairing success: " + pairedDevice.getPairedDeviceHandle()));

                if (pairedDevice.getDescriptor().getFittingSide() == HDSide.Left) {
                    pairedLeft = pairedDevice;
                } else if (pairedDevice.getDescriptor().getFittingSide() == HDSide.Right) {
                    pairedRight = pairedDevice;
                }

                storePairingSettings();
                monitoringHelper.readRendezvousId(pairedDevice, (device, stringRendezvousIdReadHashtable) -> handler.post(() -> {
                    final RendezvousIdRead rendezvousIdRead = stringRendezvousIdReadHashtable.get(device.getDescriptor().getSerialNumber());
                    // A missing entry for this serial number or a read with an error both give a
                    // null rendezvous id; pairing is still reported as successful with no error.
                    final String rendezvousId = rendezvousIdRead == null || rendezvousIdRead.hasError() ? null : rendezvousIdRead.rendezvousId();
                    pairingManagerListener.didFinishPairing(
                            device.getDescriptor().getSerialNumber(),
                            device.getPairedDeviceHandle(),
                            rendezvousId,
                            null);
                }));
            });
        }

        /**
         * Reports the failure with no paired handle or rendezvous id and an error naming the
         * core's reason.
         */
        @Override
        public void onPairingFailed(String serialNumber, PairingService.PairingFailedReason pairingFailedReason) {
            handler.post(() -> {
                Log.e(TAG, toPublic("Pairing failed: " + pairingFailedReason.name()));
                pairingManagerListener.didFinishPairing(
                        serialNumber,
                        null,
                        null,
                        new RemoteSupportError("Pairing failed: " + pairingFailedReason.name()));
            });
        }
    }

}
