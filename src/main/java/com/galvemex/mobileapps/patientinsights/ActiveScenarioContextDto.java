/*
 * Wraps one ForeignKeyDto for the scenario context, fixed at construction and exposed through a
 * getter and toString.
 */
package com.galvemex.mobileapps.patientinsights;

public final class ActiveScenarioContextDto {
    public ActiveScenarioContextDto(ForeignKeyDto scenarioContextForeignKey) {
        this.scenarioContextForeignKey = scenarioContextForeignKey;
    }
    final ForeignKeyDto scenarioContextForeignKey;

    public ForeignKeyDto getScenarioContextForeignKey() {
        return this.scenarioContextForeignKey;
    }

    @Override
    public String toString() {
        // The nested key prints through its own toString, so key 3 gives
        // "ActiveScenarioContextDto{scenarioContextForeignKey=ForeignKeyDto{key=3}}".
        return "ActiveScenarioContextDto{"
                        + "scenarioContextForeignKey=" + scenarioContextForeignKey
                + "}";
    }
}
