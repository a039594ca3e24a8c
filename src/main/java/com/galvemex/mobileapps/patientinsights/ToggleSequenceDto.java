/*
 * Immutable wrapper around one ForeignKeyArrayDto of scenario context keys, exposed by a getter.
 */
package com.galvemex.mobileapps.patientinsights;

public final class ToggleSequenceDto {
    /*package*/ final ForeignKeyArrayDto scenarioContextForeignKeys;

    public ToggleSequenceDto(ForeignKeyArrayDto scenarioContextForeignKeys) {
        this.scenarioContextForeignKeys = scenarioContextForeignKeys;
    }

    public ForeignKeyArrayDto getScenarioContextForeignKeys() {
        return this.scenarioContextForeignKeys;
    }

    @Override
    public String toString() {
        // Relies on the key array's own toString; a null array prints as null.
        return "ToggleSequenceDto{" +
                "scenarioContextForeignKeys=" + scenarioContextForeignKeys +
                '}';
    }
}
