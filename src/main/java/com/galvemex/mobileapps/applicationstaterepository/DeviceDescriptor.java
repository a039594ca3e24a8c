/*
 * Immutable value object that describes one connected device: its Bluetooth name, label, product
 * and private-label identifiers, serial number and Side. Every field is final and set once in the
 * constructor, and the getters return the fields as stored. Equality, hashing and the text form
 * all use every field, so two descriptors match only when all six fields match.
 */
package com.galvemex.mobileapps.applicationstaterepository;

import com.galvemex.mobileapps.audiologicalcore.Side;

/** Device related information like product, device label, serial number and side. */
public final class DeviceDescriptor {
    
    final String bluetoothDeviceName;
    
    final String deviceLabel;
    
    final String productId;
    
    final String privateLabel;
    
    final String serialNumber;
    
    final Side side;

    public DeviceDescriptor(
            String bluetoothDeviceName,
            String deviceLabel,
            String productId,
            String privateLabel,
            String serialNumber,
            Side side) {
        this.bluetoothDeviceName = bluetoothDeviceName;
        this.deviceLabel = deviceLabel;
        this.productId = productId;
        this.privateLabel = privateLabel;
        this.serialNumber = serialNumber;
        this.side = side;
    }

    public String getBluetoothDeviceName() {
        return bluetoothDeviceName;
    }

    public String getDeviceLabel() {
        return deviceLabel;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrivateLabel() {
        return privateLabel;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Side getSide() {
        return side;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(o instanceof DeviceDescriptor)) {
            return false;
        }
        DeviceDescriptor other = (DeviceDescriptor) o;
        // Strings compare by content with equals, but side compares by reference with ==, so both
        // descriptors must hold the very same Side object.
        return
            this.bluetoothDeviceName.equals(other.bluetoothDeviceName) &&
            this.deviceLabel.equals(other.deviceLabel) &&
            this.productId.equals(other.productId) &&
            this.privateLabel.equals(other.privateLabel) &&
            this.serialNumber.equals(other.serialNumber) &&
            this.side == other.side;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain seeded with 17, folding in fields in constructor
        // order, and int overflow wraps silently. Example: if bluetoothDeviceName is "A" (hash
        // 65), h becomes 17*31+65 = 592 before deviceLabel is added.
        int h = 17;
        h = h * 31 + this.bluetoothDeviceName.hashCode();
        h = h * 31 + this.deviceLabel.hashCode();
        h = h * 31 + this.productId.hashCode();
        h = h * 31 + this.privateLabel.hashCode();
        h = h * 31 + this.serialNumber.hashCode();
        h = h * 31 + this.side.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Builds DeviceDescriptor{bluetoothDeviceName=..,deviceLabel=..,...,side=..} with values
        // appended unquoted, and a null field prints as the text null.
        StringBuilder output = new StringBuilder();
        output.append("DeviceDescriptor");
        output.append("{bluetoothDeviceName=");
        output.append(this.bluetoothDeviceName);
        output.append(",deviceLabel=");
        output.append(this.deviceLabel);
        output.append(",productId=");
        output.append(this.productId);
        output.append(",privateLabel=");
        output.append(this.privateLabel);
        output.append(",serialNumber=");
        output.append(this.serialNumber);
        output.append(",side=");
        output.append(this.side);
        output.append("}");
        return output.toString();
    }
}
