/*
 * Immutable situation entry holding only the key of the situation cluster it refers to, so the
 * chain up to a scenario is followed through keys.
 */
package com.galvemex.mobileapps.application;

public final class HdSituation {
    final ForeignKey situationClusterForeignKey;

    public HdSituation(ForeignKey situationClusterForeignKey) {
        this.situationClusterForeignKey = situationClusterForeignKey;
    }

    public ForeignKey getSituationClusterForeignKey() {
        return situationClusterForeignKey;
    }

    @Override
    public String toString() {
        return "HdSituation{"
               + "situationClusterForeignKey=" + situationClusterForeignKey
               + "}";
    }
}
