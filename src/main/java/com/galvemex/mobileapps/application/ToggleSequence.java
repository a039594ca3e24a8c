/*
 * Immutable wrapper around a ForeignKeyArray of scenario context keys, used as HISessionInfo's
 * static toggle sequence. The array and its list are shared by reference, so the order is whatever
 * the list holds.
 */
package com.galvemex.mobileapps.application;

public final class ToggleSequence {
    final ForeignKeyArray scenarioContextForeignKeys;

    public ToggleSequence(ForeignKeyArray scenarioContextForeignKeys) {
        this.scenarioContextForeignKeys = scenarioContextForeignKeys;
    }

    public ForeignKeyArray getScenarioContextForeignKeys() {
        return scenarioContextForeignKeys;
    }

    @Override
    public String toString() {
        return "ToggleSequence{"
               + "scenarioContextForeignKeys=" + scenarioContextForeignKeys
               + "}";
    }
}
