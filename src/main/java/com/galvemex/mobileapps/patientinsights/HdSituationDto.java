/*
 * Wraps one ForeignKeyDto named situationClusterForeignKey, a key field rather than a nested
 * object, set once in the constructor without checks and exposed through a getter and toString.
 */
package com.galvemex.mobileapps.patientinsights;

public final class HdSituationDto {

    final ForeignKeyDto situationClusterForeignKey;

    public HdSituationDto(
            ForeignKeyDto situationClusterForeignKey) {
        this.situationClusterForeignKey = situationClusterForeignKey;
    }

    public ForeignKeyDto getSituationClusterForeignKey() {
        return situationClusterForeignKey;
    }

    @Override
    public String toString() {
        return "HdSituationDto{"
                + "situationClusterForeignKey=" + situationClusterForeignKey
        + "}";
    }

}
