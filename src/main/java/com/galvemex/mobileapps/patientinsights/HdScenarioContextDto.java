/*
 * Wraps a single ForeignKeyDto as scenarioForeignKey, set once in the constructor with no null
 * check and exposed only through a getter and toString.
 */
package com.galvemex.mobileapps.patientinsights;

public final class HdScenarioContextDto {

    final ForeignKeyDto scenarioForeignKey;

    public HdScenarioContextDto(
            ForeignKeyDto scenarioForeignKey) {
        this.scenarioForeignKey = scenarioForeignKey;
    }

    public ForeignKeyDto getScenarioForeignKey() {
        return scenarioForeignKey;
    }

    @Override
    public String toString() {
        return "HdScenarioContextDto{"
                + "scenarioForeignKey=" + scenarioForeignKey
        + "}";
    }

}
