/*
 * Immutable cluster entry carrying its scenario key; situations point at clusters, and clusters
 * point at scenarios.
 */
package com.galvemex.mobileapps.application;

public final class HdSituationCluster {
    final ForeignKey scenarioForeignKey;

    public HdSituationCluster(ForeignKey scenarioForeignKey) {
        this.scenarioForeignKey = scenarioForeignKey;
    }

    public ForeignKey getScenarioForeignKey() {
        return scenarioForeignKey;
    }

    @Override
    public String toString() {
        return "HdSituationCluster{"
               + "scenarioForeignKey=" + scenarioForeignKey
               + "}";
    }
}
