/*
 * Pairs a service state with the foreign key of the scenario context it applies to, as an
 * immutable value. Both fields are stored exactly as given, with no null check, so either may be
 * null.
 */
package com.galvemex.mobileapps.application;

public final class DynamicServiceStateDescriptor {
    final ForeignKey scenarioContextForeignKey;
    final DynamicServiceState serviceState;

    public DynamicServiceStateDescriptor(ForeignKey scenarioContextForeignKey, DynamicServiceState serviceState) {
        this.scenarioContextForeignKey = scenarioContextForeignKey;
        this.serviceState = serviceState;
    }

    public ForeignKey getScenarioContextForeignKey() {
        return scenarioContextForeignKey;
    }

    public DynamicServiceState getServiceState() {
        return serviceState;
    }

    @Override
    public String toString() {
        // The nested key prints through ForeignKey.toString, e.g.
        // ...{scenarioContextForeignKey=ForeignKey{key=4},serviceState=ACTIVE}.
        return "DynamicServiceStateDescriptor{"
               + "scenarioContextForeignKey=" + scenarioContextForeignKey + ","
               + "serviceState=" + serviceState
               + "}";
    }
}
