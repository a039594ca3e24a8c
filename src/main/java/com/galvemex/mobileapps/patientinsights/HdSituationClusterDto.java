/*
 * Same shape as HdScenarioContextDto: one ForeignKeyDto named scenarioForeignKey, set once without
 * a null check and exposed through a getter and toString.
 */
package com.galvemex.mobileapps.patientinsights;

public final class HdSituationClusterDto {

    final ForeignKeyDto scenarioForeignKey;

    public HdSituationClusterDto(
            ForeignKeyDto scenarioForeignKey) {
        this.scenarioForeignKey = scenarioForeignKey;
    }

    public ForeignKeyDto getScenarioForeignKey() {
        return scenarioForeignKey;
    }

    @Override
    public String toString() {
        return "HdSituationClusterDto{"
                + "scenarioForeignKey=" + scenarioForeignKey
        + "}";
    }

}
