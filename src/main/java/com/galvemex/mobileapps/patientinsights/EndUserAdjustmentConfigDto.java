/*
 * Holds two lists of EndUserAdjustmentControlDto, one of supported adjustments and one named
 * hdUiConfiguredAdjustments. Both lists are stored by reference as passed, and nothing here checks
 * that either is non-null or that the second is a subset of the first.
 */
package com.galvemex.mobileapps.patientinsights;

public final class EndUserAdjustmentConfigDto {
    public EndUserAdjustmentConfigDto(java.util.ArrayList<EndUserAdjustmentControlDto> supportedAdjustments, java.util.ArrayList<EndUserAdjustmentControlDto> hdUiConfiguredAdjustments) {
        this.supportedAdjustments = supportedAdjustments;
        this.hdUiConfiguredAdjustments = hdUiConfiguredAdjustments;
    }
    final java.util.ArrayList<EndUserAdjustmentControlDto> supportedAdjustments;

    public java.util.ArrayList<EndUserAdjustmentControlDto> getSupportedAdjustments() {
        return this.supportedAdjustments;
    }
    /**
     * The getter returns this same list, so a caller that adds to it changes the configuration
     * held here.
     */
    final java.util.ArrayList<EndUserAdjustmentControlDto> hdUiConfiguredAdjustments;

    public java.util.ArrayList<EndUserAdjustmentControlDto> getHdUiConfiguredAdjustments() {
        return this.hdUiConfiguredAdjustments;
    }

    @Override
    public String toString() {
        return "EndUserAdjustmentConfigDto{"
                        + "supportedAdjustments=" + supportedAdjustments + ","
                        + "hdUiConfiguredAdjustments=" + hdUiConfiguredAdjustments
                + "}";
    }
}
