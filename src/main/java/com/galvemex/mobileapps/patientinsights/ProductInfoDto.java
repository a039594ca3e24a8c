/*
 * Holds a product's hiType string and a rechargeable flag, both final and set only by the
 * constructor.
 */
package com.galvemex.mobileapps.patientinsights;

public final class ProductInfoDto {

    final String hiType;

    /**
     * Primitive boolean, so unlike hiType it can never be null and always holds the value passed
     * in.
     */
    final boolean isRechargeable;

    public ProductInfoDto(
            String hiType,
            boolean isRechargeable) {
        this.hiType = hiType;
        this.isRechargeable = isRechargeable;
    }

    public String getHiType() {
        return hiType;
    }

    public boolean getIsRechargeable() {
        return isRechargeable;
    }

    @Override
    public String toString() {
        return "ProductInfoDto{"
                + "hiType=" + hiType
                + "," + "isRechargeable=" + isRechargeable
        + "}";
    }

}
