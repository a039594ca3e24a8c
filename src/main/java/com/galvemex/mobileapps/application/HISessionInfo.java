/*
 * Immutable bundle of session tables plus one static toggle sequence and one
 * classifier-to-program-type mapping. Entries link through ForeignKey values rather than object
 * references: each HdSituation holds a cluster key, each HdSituationCluster and HdScenarioContext
 * holds a scenario key, and the toggle sequence lists scenario context keys. Lists are stored and
 * returned by reference, so changes made through a getter are visible to every holder.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

public final class HISessionInfo {
    /**
     * Each context carries only a scenario key; ToggleSequence and DynamicServiceStateDescriptor
     * refer to contexts by key.
     */
    final ArrayList<HdScenarioContext> hdScenarioContextTable;
    final ArrayList<HdSituationCluster> hdSituationClusterTable;
    /**
     * Each entry holds only a cluster key, so reaching its cluster means matching that key against
     * the cluster table.
     */
    final ArrayList<HdSituation> hdSituationTable;
    final ArrayList<ProgramInstanceKey> programInstanceKeyTable;
    /**
     * Unlike MobileSessionInfo, whose toggle sequence is a list of ProgramInstanceKey, this one
     * lists scenario context keys inside a ForeignKeyArray.
     */
    final ToggleSequence staticToggleSequence;
    final ArrayList<Automat> automatTable;
    final ArrayList<ClassifierClassToSituationMapping> automatClassToSituationMapping;
    /**
     * A single mapping, unlike the list of class-to-situation mappings above it.
     */
    final ClassifierClassToProgramTypeMapping ghostAutomatClassToProgramTypeMapping;

    /**
     * Takes every argument by reference, with no copy or null check.
     */
    public HISessionInfo(ArrayList<HdScenarioContext> hdScenarioContextTable, ArrayList<HdSituationCluster> hdSituationClusterTable, ArrayList<HdSituation> hdSituationTable, ArrayList<ProgramInstanceKey> programInstanceKeyTable, ToggleSequence staticToggleSequence, ArrayList<Automat> automatTable, ArrayList<ClassifierClassToSituationMapping> automatClassToSituationMapping, ClassifierClassToProgramTypeMapping ghostAutomatClassToProgramTypeMapping) {
        this.hdScenarioContextTable = hdScenarioContextTable;
        this.hdSituationClusterTable = hdSituationClusterTable;
        this.hdSituationTable = hdSituationTable;
        this.programInstanceKeyTable = programInstanceKeyTable;
        this.staticToggleSequence = staticToggleSequence;
        this.automatTable = automatTable;
        this.automatClassToSituationMapping = automatClassToSituationMapping;
        this.ghostAutomatClassToProgramTypeMapping = ghostAutomatClassToProgramTypeMapping;
    }

    public ArrayList<HdScenarioContext> getHdScenarioContextTable() {
        return hdScenarioContextTable;
    }

    public ArrayList<HdSituationCluster> getHdSituationClusterTable() {
        return hdSituationClusterTable;
    }

    public ArrayList<HdSituation> getHdSituationTable() {
        return hdSituationTable;
    }

    public ArrayList<ProgramInstanceKey> getProgramInstanceKeyTable() {
        return programInstanceKeyTable;
    }

    public ToggleSequence getStaticToggleSequence() {
        return staticToggleSequence;
    }

    public ArrayList<Automat> getAutomatTable() {
        return automatTable;
    }

    public ArrayList<ClassifierClassToSituationMapping> getAutomatClassToSituationMapping() {
        return automatClassToSituationMapping;
    }

    public ClassifierClassToProgramTypeMapping getGhostAutomatClassToProgramTypeMapping() {
        return ghostAutomatClassToProgramTypeMapping;
    }

    @Override
    public String toString() {
        // Recurses into each list element's toString, so output grows with table sizes.
        return "HISessionInfo{"
               + "hdScenarioContextTable=" + hdScenarioContextTable + ","
               + "hdSituationClusterTable=" + hdSituationClusterTable + ","
               + "hdSituationTable=" + hdSituationTable + ","
               + "programInstanceKeyTable=" + programInstanceKeyTable + ","
               + "staticToggleSequence=" + staticToggleSequence + ","
               + "automatTable=" + automatTable + ","
               + "automatClassToSituationMapping=" + automatClassToSituationMapping + ","
               + "ghostAutomatClassToProgramTypeMapping=" + ghostAutomatClassToProgramTypeMapping
               + "}";
    }
}
