/*
 * Immutable wrapper around the foreign key of the active scenario context. It exposes the key
 * through a getter and renders it in toString.
 */
package com.galvemex.mobileapps.application;

public final class ActiveScenarioContext {
    final ForeignKey scenarioContextForeignKey;

    public ActiveScenarioContext(ForeignKey scenarioContextForeignKey) {
        this.scenarioContextForeignKey = scenarioContextForeignKey;
    }

    public ForeignKey getScenarioContextForeignKey() {
        return scenarioContextForeignKey;
    }

    @Override
    public String toString() {
        return "ActiveScenarioContext{"
               + "scenarioContextForeignKey=" + scenarioContextForeignKey
               + "}";
    }
}
