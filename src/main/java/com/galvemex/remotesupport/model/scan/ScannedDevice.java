/*
 * Holds one scan result as an immutable value: every field is final, set once by the constructor
 * and read back through its own getter, with no conversion or check on the values passed in.
 * Nothing here compares instances by value, so two results for the same device with equal fields
 * are still different objects under equals and hashCode.
 */
package com.galvemex.remotesupport.model.scan;

import com.galvemex.remotesupport.model.device.Device;

/**
 * A hearing device found by the scan.
 */
public class ScannedDevice {
    private final String serialNumber;
    /**
     * Kept as the raw long passed in; no unit or conversion is applied here.
     */
    private final long scanDate;
    private final String firmwareVersion;
    private final String betaFirmwareVersion;
    private final String deviceModel;
    private final Device.Position position;
    private final Device.FittingType fittingType;
    /**
     * Signal strength and battery level are stored as given, with no range enforced.
     */
    private final int signalStrength;
    private final int batteryLevel;
    private final Device.Distributor distributor;
    private final Device.HearingSystemType hearingSystemType;

    public ScannedDevice(String serialNumber, long scanDate, String firmwareVersion, String betaFirmwareVersion,
                         String deviceModel, Device.Position position, Device.FittingType fittingType,
                         int signalStrength, int batteryLevel, Device.Distributor distributor,
                         Device.HearingSystemType hearingSystemType) {
        this.serialNumber = serialNumber;
        this.scanDate = scanDate;
        this.firmwareVersion = firmwareVersion;
        this.betaFirmwareVersion = betaFirmwareVersion;
        this.deviceModel = deviceModel;
        this.position = position;
        this.fittingType = fittingType;
        this.signalStrength = signalStrength;
        this.batteryLevel = batteryLevel;
        this.distributor = distributor;
        this.hearingSystemType = hearingSystemType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public long getScanDate() {
        return scanDate;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getBetaFirmwareVersion() {
        return betaFirmwareVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public Device.Position getPosition() {
        return position;
    }

    public Device.FittingType getFittingType() {
        return fittingType;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public Device.Distributor getDistributor() {
        return distributor;
    }

    public Device.HearingSystemType getHearingSystemType() {
        return hearingSystemType;
    }

    @Override
    public String toString() {
        // Prints only the serial number, model and position, so two results that differ in
        // firmware, battery or signal look the same in logs.
        return "ScannedDevice{serialNumber=" + serialNumber + ", deviceModel=" + deviceModel + ", position=" + position + '}';
    }
}
