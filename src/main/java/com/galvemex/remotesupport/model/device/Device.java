/*
 * Models one paired hearing instrument as a value object. Its identity fields are fixed at
 * construction: serial number, Bluetooth name, type, version, side and serialized pairing handle.
 * Its connection and fitting fields are mutable, and callers update them as the link changes. It
 * can be built from explicit values or from a PairedDevice, whose product id is split into type
 * and version. equals, hashCode and clone let other classes keep independent snapshots and compare
 * them, and DeviceControl and FittingDevices keep clones rather than shared instances.
 */
package com.galvemex.remotesupport.model.device;

import com.galvemex.remotesupport.common.dto.DeviceFittingSide;
import com.galvemex.remotesupport.common.dto.PairedDevice;

import java.util.Objects;

/**
 * Defines the hearing instrument models
 */
public class Device {
    public enum HearingSystemType {BIMODAL, UNKNOWN}

    public enum FittingType {UNKNOWN, DEFAULT, CUSTOMER, LOCKED}

    public enum Position {LEFT, RIGHT}

    /**
     * Lifecycle of the link. DeviceControl treats DISCONNECTED as the end of a connect cycle, and
     * FittingDevices reports a handle only for devices that are CONNECTED.
     */
    public enum State {DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING}

    public enum Compatibility {SUPPORTED, NOT_WHITELISTED, NOT_SUPPORTED_FSW_DISTRIBUTOR, NOT_SUPPORTED_HEARING_TYPE, FIRMWARE_MISMATCH}

    public enum Distributor
    {
        NONE,
        PHONAK,
        UNITRON,
        KIND,
        LAPPERRE,
        NHS,
        QUEBEC,
        SPECSAVER,
        VIA,
        LAPPERREBRAND,
        UNITRONGENERICPL,
        COSTCO,
        ARGOSYBRAND,
        ISTOK,
        BALANCE,
        VA,
        AUDIONOVA,
        ADVANCEDBIONICS,
        AMPLIFON
    }

    private final String serialNumber;
    private final String bluetoothName;
    private final String type;
    private final String version;
    /**
     * Pairing token that DeviceControl passes unchanged to ConnectionManager.connect; nothing here
     * parses it.
     */
    private final String serializedPairedDeviceHandle;
    private final Position position;
    private State state;
    private int privateLabel;
    /**
     * Boxed, but never null after construction: every constructor assigns false or a primitive
     * boolean, and the setter also takes a primitive, so hashCode can call hashCode() on it
     * directly.
     */
    private Boolean isSecureCommunicationAvailable;
    private long binauralGroupId;
    /**
     * Runtime connection handle, 0 until assigned. DeviceControl overwrites it on construction and
     * on connect, and FittingDevices matches on it in getSerialNumber.
     */
    private int handle;
    private FittingType fittingType;
    private int mainBrand;
    private HearingSystemType hearingSystemType;

    /**
     * Used for a freshly known device. It delegates with handle 0, DISCONNECTED,
     * FittingType.UNKNOWN, main brand 0, HearingSystemType.UNKNOWN and secure communication off.
     */
    public Device(String serialNumber,
                  long binauralGroupId,
                  String bluetoothName,
                  String type,
                  String version,
                  Position position,
                  String serializedPairedDeviceHandle,
                  int privateLabel) {
        this(serialNumber,
             binauralGroupId,
             bluetoothName,
             type,
             version,
                position,
                serializedPairedDeviceHandle,
                0,
                State.DISCONNECTED,
                FittingType.UNKNOWN,
             0,
                privateLabel,
                HearingSystemType.UNKNOWN,
             false);
    }

    /**
     * Stores each argument as given, with no checks. clone rebuilds through this constructor, so a
     * new field has to be threaded through both places to survive copying.
     */
    public Device(String serialNumber,
                  long binauralGroupId,
                  String bluetoothName,
                  String type,
                  String version,
                  Position position,
                  String serializedPairedDeviceHandle,
                  int handle,
                  State state,
                  FittingType fittingType,
                  int mainBrand,
                  int privateLabel,
                  HearingSystemType hearingSystemType,
                  boolean isSecureCommunicationAvailable) {
        this.serialNumber = serialNumber;
        this.binauralGroupId = binauralGroupId;
        this.bluetoothName = bluetoothName;
        this.type = type;
        this.version = version;
        this.position = position;
        this.serializedPairedDeviceHandle = serializedPairedDeviceHandle;
        this.handle = handle;
        this.state = state;
        this.fittingType = fittingType;
        this.mainBrand = mainBrand;
        this.privateLabel = privateLabel;
        this.hearingSystemType = hearingSystemType;
        this.isSecureCommunicationAvailable = isSecureCommunicationAvailable;
    }

    /**
     * Fields not assigned here keep Java defaults: binauralGroupId, handle and mainBrand are 0,
     * while fittingType and hearingSystemType are null rather than UNKNOWN.
     */
    public Device(PairedDevice pairedDevice) {
        this.serialNumber = pairedDevice.getSerialNumber();
        this.bluetoothName = pairedDevice.getBluetoothName();
        // indexOf > 0 requires a separator after at least one character. "ABC;1.2" gives type ABC
        // and version 1.2, and "A;B;C" gives A and B. "ABC;" splits to a single element because
        // split drops trailing empty strings, so the version is unknown. ";1.2", or no semicolon
        // at all, gives unknown for both.
        if (pairedDevice.getProductId() != null && pairedDevice.getProductId().indexOf(";") > 0) {
            String[] split = pairedDevice.getProductId().split(";");
            this.type = split[0];
            this.version = split.length > 1 ? split[1] : "unknown";
        } else {
            this.type = "unknown";
            this.version = "unknown";
        }
        this.serializedPairedDeviceHandle = pairedDevice.getSerializedPairedDeviceHandle();
        // Any side other than LEFT, including null, maps to RIGHT.
        this.position = pairedDevice.getSide() == DeviceFittingSide.LEFT ? Position.LEFT : Position.RIGHT;
        // A device built from pairing data always starts disconnected.
        this.state = State.DISCONNECTED;
        this.privateLabel = pairedDevice.getPrivateLabel();
        this.isSecureCommunicationAvailable = false;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public long getBinauralGroupId() {
        return binauralGroupId;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public Position getPosition() {
        return position;
    }

    public String getSerializedPairedDeviceHandle() {
        return serializedPairedDeviceHandle;
    }

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public FittingType getFittingType() {
        return fittingType;
    }

    public void setFittingType(FittingType fittingType) {
        this.fittingType = fittingType;
    }

    public int getMainBrand() {
        return mainBrand;
    }

    public void setMainBrand(int mainBrand) {
        this.mainBrand = mainBrand;
    }

    public int getPrivateLabel() {
        return privateLabel;
    }

    public void setPrivateLabel(int privateLabel) {
        this.privateLabel = privateLabel;
    }

    public HearingSystemType getHearingSystemType() {
        return hearingSystemType;
    }

    public boolean isSecureCommunicationAvailable() {
        return isSecureCommunicationAvailable;
    }

    public void setIsSecureCommunicationAvailable(boolean isSecureCommunicationAvailable) {
        this.isSecureCommunicationAvailable = isSecureCommunicationAvailable;
    }

    @Override
    public String toString() {
        return "Device{" +
                "serialNumber='" + serialNumber + '\'' +
                ", binauralGroupId='" + binauralGroupId + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", type='" + type + '\'' +
                ", version='" + version + '\'' +
                ", position=" + position +
                ", serializedPairedDeviceHandle='" + serializedPairedDeviceHandle + '\'' +
                ", handle=" + handle +
                ", state=" + state +
                ", fittingType=" + fittingType +
                ", mainBrand=" + mainBrand +
                ", privateLabel=" + privateLabel +
                ", hearingSystemType=" + hearingSystemType +
                ", isSecureCommunicationAvailable=" + isSecureCommunicationAvailable +
                '}';
    }

    /**
     * Equality covers the identity fields, handle, connection state and fitting values. The same
     * instrument seen as CONNECTED and as DISCONNECTED therefore compares unequal, which is what
     * lets FittingDevices detect state changes between snapshots.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Device device = (Device) o;
        if (handle != device.handle) return false;
        if (!Objects.equals(serialNumber, device.serialNumber)) return false;
        if (binauralGroupId != device.binauralGroupId) return false;
        if (!Objects.equals(bluetoothName, device.bluetoothName)) return false;
        if (!Objects.equals(type, device.type)) return false;
        if (!Objects.equals(version, device.version)) return false;
        if (position != device.position) return false;
        if (!Objects.equals(serializedPairedDeviceHandle, device.serializedPairedDeviceHandle))
            return false;
        if (fittingType != device.fittingType) return false;
        if (mainBrand != device.mainBrand) return false;
        if (privateLabel != device.privateLabel) return false;
        if (!Objects.equals(isSecureCommunicationAvailable, device.isSecureCommunicationAvailable))
            return false;
        return state == device.state;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares with the multiply-by-31 scheme, so equal
        // devices hash alike; a null reference contributes 0.
        int result = serialNumber != null ? serialNumber.hashCode() : 0;
        // The cast keeps only the low 32 bits. For example, 0x100000005L contributes 5, so ids
        // that differ only in high bits hash alike, though equals still tells them apart.
        result = 31 * result + (int) binauralGroupId;
        result = 31 * result + (bluetoothName != null ? bluetoothName.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (serializedPairedDeviceHandle != null ? serializedPairedDeviceHandle.hashCode() : 0);
        result = 31 * result + handle;
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (fittingType != null ? fittingType.hashCode() : 0);
        result = 31 * result + mainBrand;
        result = 31 * result + privateLabel;
        result = 31 * result + isSecureCommunicationAvailable.hashCode();
        return result;
    }

    @Override
    public Device clone() {
        // Builds a new Device through the full constructor rather than Object.clone. The fields
        // are Strings, enums, primitives and a Boolean, so the copy shares no mutable state with
        // this one.
        return new Device(this.serialNumber,
                this.binauralGroupId,
                this.bluetoothName,
                this.type,
                this.version,
                this.position,
                this.serializedPairedDeviceHandle,
                this.handle,
                this.state,
                this.fittingType,
                this.mainBrand,
                this.privateLabel,
                this.hearingSystemType,
                this.isSecureCommunicationAvailable);
    }
}
