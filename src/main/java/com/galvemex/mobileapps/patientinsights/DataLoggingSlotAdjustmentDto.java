/*
 * Ties an adjustment figure since the last logging reset to a situation key and a scenario context
 * key. All three values are final and set once by the constructor, and the two keys are held by
 * reference.
 */
package com.galvemex.mobileapps.patientinsights;

public final class DataLoggingSlotAdjustmentDto {
    public DataLoggingSlotAdjustmentDto(ForeignKeyDto situationForeignKey, ForeignKeyDto scenarioContextForeignKey, double adjustmentsSinceLastLoggingReset) {
        this.situationForeignKey = situationForeignKey;
        this.scenarioContextForeignKey = scenarioContextForeignKey;
        this.adjustmentsSinceLastLoggingReset = adjustmentsSinceLastLoggingReset;
    }
    final ForeignKeyDto situationForeignKey;

    public ForeignKeyDto getSituationForeignKey() {
        return this.situationForeignKey;
    }
    final ForeignKeyDto scenarioContextForeignKey;

    public ForeignKeyDto getScenarioContextForeignKey() {
        return this.scenarioContextForeignKey;
    }
    /**
     * A primitive double, so it cannot be null, but nothing limits its value. It may be
     * fractional, negative, NaN or infinite, and 2 prints as "2.0".
     */
    final double adjustmentsSinceLastLoggingReset;

    public double getAdjustmentsSinceLastLoggingReset() {
        return this.adjustmentsSinceLastLoggingReset;
    }

    @Override
    public String toString() {
        return "DataLoggingSlotAdjustmentDto{"
                        + "situationForeignKey=" + situationForeignKey + ","
                        + "scenarioContextForeignKey=" + scenarioContextForeignKey + ","
                        + "adjustmentsSinceLastLoggingReset=" + adjustmentsSinceLastLoggingReset
                + "}";
    }
}
