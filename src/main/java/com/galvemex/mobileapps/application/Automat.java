/*
 * Immutable description of an automat: its type and the foreign key of its scenario. Both are
 * final and assigned only in the constructor, and toString prints both.
 */
package com.galvemex.mobileapps.application;

public final class Automat {
    final AutomatType automatType;
    final ForeignKey scenarioForeignKey;

    public Automat(AutomatType automatType, ForeignKey scenarioForeignKey) {
        this.automatType = automatType;
        this.scenarioForeignKey = scenarioForeignKey;
    }

    public AutomatType getAutomatType() {
        return automatType;
    }

    public ForeignKey getScenarioForeignKey() {
        return scenarioForeignKey;
    }

    @Override
    public String toString() {
        return "Automat{"
               + "automatType=" + automatType + ","
               + "scenarioForeignKey=" + scenarioForeignKey
               + "}";
    }
}
