/*
 * Identifies one device by brand, product and serial data, and places it within a binaural pair
 * and an optional CROS fitting. All fields are fixed at construction. Equality and hashing use the
 * required fields directly and the optional ones null-safely, so only the contra serial number,
 * the group id and the CROS box may be null without breaking them.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Describes a device.
 */
public final class DeviceDescriptor {

    /**
     * Arguments are stored as given. mainBrand, productId, baseProductId, privateLabel, serialNr
     * and side are dereferenced by equals and hashCode, so they must be non-null.
     */
    public DeviceDescriptor(
            DeviceMainBrand mainBrand,
            String productId,
            String baseProductId,
            DevicePrivateLabel privateLabel,
            String serialNr,
            String contraSerialNr,
            Integer binauralGroupId,
            int samMajorVersion,
            int samMinorVersion,
            Side side,
            CrosSideBox crosSide) {
        this.mainBrand = mainBrand;
        this.productId = productId;
        this.baseProductId = baseProductId;
        this.privateLabel = privateLabel;
        this.serialNr = serialNr;
        this.contraSerialNr = contraSerialNr;
        // A boxed Integer, so the group id can be absent as null, unlike the two SAM version
        // numbers, which are plain ints.
        this.binauralGroupId = binauralGroupId;
        this.samMajorVersion = samMajorVersion;
        this.samMinorVersion = samMinorVersion;
        this.side = side;
        this.crosSide = crosSide;
    }



    public DeviceMainBrand getMainBrand() {
        return mainBrand;
    }

    public String getProductId() {
        return productId;
    }

    public String getBaseProductId() {
        return baseProductId;
    }

    public DevicePrivateLabel getPrivateLabel() {
        return privateLabel;
    }

    public String getSerialNr() {
        return serialNr;
    }

    /**
     * @brief Serial number of the other device of the binaural pair, null if none.
     */
    public String getContraSerialNr() {
        return contraSerialNr;
    }

    public Integer getBinauralGroupId() {
        return binauralGroupId;
    }

    public int getSamMajorVersion() {
        return samMajorVersion;
    }

    public int getSamMinorVersion() {
        return samMinorVersion;
    }

    public Side getSide() {
        return side;
    }

    /**
     * @brief Null when the device is not part of a CROS fitting.
     */
    public CrosSideBox getCrosSide() {
        return crosSide;
    }

    final DeviceMainBrand mainBrand;

    final String productId;

    final String baseProductId;

    final DevicePrivateLabel privateLabel;

    final String serialNr;

    final String contraSerialNr;

    final Integer binauralGroupId;

    final int samMajorVersion;

    final int samMinorVersion;

    final Side side;

    final CrosSideBox crosSide;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DeviceDescriptor)) {
            return false;
        }
        DeviceDescriptor o = (DeviceDescriptor) other;
        // Enums are compared by identity, the required strings by content and the optional fields
        // with Objects.equals. So the CROS role matches when both boxes are null or when they wrap
        // the same CrosSide.
        return this.mainBrand == o.mainBrand &&
            this.productId.equals(o.productId) &&
            this.baseProductId.equals(o.baseProductId) &&
            this.privateLabel == o.privateLabel &&
            this.serialNr.equals(o.serialNr) &&
            java.util.Objects.equals(this.contraSerialNr, o.contraSerialNr) &&
            java.util.Objects.equals(this.binauralGroupId, o.binauralGroupId) &&
            this.samMajorVersion == o.samMajorVersion &&
            this.samMinorVersion == o.samMinorVersion &&
            this.side == o.side &&
            java.util.Objects.equals(this.crosSide, o.crosSide);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + mainBrand.hashCode();
        __result = 31 * __result + productId.hashCode();
        __result = 31 * __result + baseProductId.hashCode();
        __result = 31 * __result + privateLabel.hashCode();
        __result = 31 * __result + serialNr.hashCode();
        __result = 31 * __result + (contraSerialNr == null ? 0 : contraSerialNr.hashCode());
        __result = 31 * __result + (binauralGroupId == null ? 0 : binauralGroupId.hashCode());
        // At this step the two versions add 31 * major + minor, so major 1 with minor 2 adds 33
        // and major 2 with minor 1 adds 63, which keeps swapped versions apart.
        __result = 31 * __result + samMajorVersion;
        __result = 31 * __result + samMinorVersion;
        __result = 31 * __result + side.hashCode();
        // A null CROS box adds 0, which agrees with equals matching two descriptors that both have
        // no CROS role.
        __result = 31 * __result + (crosSide == null ? 0 : crosSide.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        // The text contains every field, including both serial numbers in full.
        return "DeviceDescriptor{" +
                "mainBrand=" + mainBrand +
                "," + "productId=" + productId +
                "," + "baseProductId=" + baseProductId +
                "," + "privateLabel=" + privateLabel +
                "," + "serialNr=" + serialNr +
                "," + "contraSerialNr=" + contraSerialNr +
                "," + "binauralGroupId=" + binauralGroupId +
                "," + "samMajorVersion=" + samMajorVersion +
                "," + "samMinorVersion=" + samMinorVersion +
                "," + "side=" + side +
                "," + "crosSide=" + crosSide +
        "}";
    }

}
