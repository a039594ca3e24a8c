/*
 * Pairs an AutomatTypeDto with the ForeignKeyDto of a scenario; HISessionInfoDto keeps a list of
 * these as its automat table.
 */
package com.galvemex.mobileapps.patientinsights;

public final class AutomatDto {
    /**
     * Both arguments are stored as passed, with no null checks, and a null prints as "null" in
     * toString.
     */
    public AutomatDto(AutomatTypeDto automatType, ForeignKeyDto scenarioForeignKey) {
        this.automatType = automatType;
        this.scenarioForeignKey = scenarioForeignKey;
    }
    final AutomatTypeDto automatType;

    public AutomatTypeDto getAutomatType() {
        return this.automatType;
    }
    final ForeignKeyDto scenarioForeignKey;

    public ForeignKeyDto getScenarioForeignKey() {
        return this.scenarioForeignKey;
    }

    @Override
    public String toString() {
        return "AutomatDto{"
                        + "automatType=" + automatType + ","
                        + "scenarioForeignKey=" + scenarioForeignKey
                + "}";
    }
}
