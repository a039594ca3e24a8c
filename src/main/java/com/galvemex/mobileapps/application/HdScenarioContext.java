/*
 * Immutable scenario context entry holding only the key of its scenario; HdSituationCluster has
 * the same shape but is a distinct type.
 */
package com.galvemex.mobileapps.application;

public final class HdScenarioContext {
    final ForeignKey scenarioForeignKey;

    public HdScenarioContext(ForeignKey scenarioForeignKey) {
        this.scenarioForeignKey = scenarioForeignKey;
    }

    public ForeignKey getScenarioForeignKey() {
        return scenarioForeignKey;
    }

    @Override
    public String toString() {
        return "HdScenarioContext{"
               + "scenarioForeignKey=" + scenarioForeignKey
               + "}";
    }
}
