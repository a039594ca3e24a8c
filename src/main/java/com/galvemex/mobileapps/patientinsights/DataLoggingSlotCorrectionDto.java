/*
 * Ties a correction figure since the last logging reset to a situation key and a scenario context
 * key. It has the same shape as DataLoggingSlotAdjustmentDto but its own field name, and all
 * values are final and fixed in the constructor.
 */
package com.galvemex.mobileapps.patientinsights;

public final class DataLoggingSlotCorrectionDto {
    public DataLoggingSlotCorrectionDto(ForeignKeyDto situationForeignKey, ForeignKeyDto scenarioContextForeignKey, double correctionSinceLastLoggingReset) {
        this.situationForeignKey = situationForeignKey;
        this.scenarioContextForeignKey = scenarioContextForeignKey;
        this.correctionSinceLastLoggingReset = correctionSinceLastLoggingReset;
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
     * Stored as a primitive double with no range check; toString prints whole values with a
     * trailing ".0", so 5 appears as "correctionSinceLastLoggingReset=5.0".
     */
    final double correctionSinceLastLoggingReset;

    public double getCorrectionSinceLastLoggingReset() {
        return this.correctionSinceLastLoggingReset;
    }

    @Override
    public String toString() {
        return "DataLoggingSlotCorrectionDto{"
                        + "situationForeignKey=" + situationForeignKey + ","
                        + "scenarioContextForeignKey=" + scenarioContextForeignKey + ","
                        + "correctionSinceLastLoggingReset=" + correctionSinceLastLoggingReset
                + "}";
    }
}
