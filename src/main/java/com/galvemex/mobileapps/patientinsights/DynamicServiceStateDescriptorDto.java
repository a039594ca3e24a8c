/*
 * Couples a scenario context ForeignKeyDto with a DynamicServiceStateDto. Both are final
 * references set once in the constructor and read through the getters or toString.
 */
package com.galvemex.mobileapps.patientinsights;

public final class DynamicServiceStateDescriptorDto {
    public DynamicServiceStateDescriptorDto(ForeignKeyDto scenarioContextForeignKey, DynamicServiceStateDto serviceState) {
        this.scenarioContextForeignKey = scenarioContextForeignKey;
        this.serviceState = serviceState;
    }
    final ForeignKeyDto scenarioContextForeignKey;

    public ForeignKeyDto getScenarioContextForeignKey() {
        return this.scenarioContextForeignKey;
    }
    final DynamicServiceStateDto serviceState;

    public DynamicServiceStateDto getServiceState() {
        return this.serviceState;
    }

    /**
     * toString delegates to each part's own toString, so the nested key prints as
     * ForeignKeyDto{key=...} inside this object's braces.
     */
    @Override
    public String toString() {
        return "DynamicServiceStateDescriptorDto{"
                        + "scenarioContextForeignKey=" + scenarioContextForeignKey + ","
                        + "serviceState=" + serviceState
                + "}";
    }
}
