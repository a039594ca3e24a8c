/*
 * Bundles a fitting id with tables of scenario contexts, situation clusters, situations, program
 * instance keys and automats, plus a static toggle sequence, two classifier mappings and product
 * info. The constructor stores each argument as passed, so the lists are shared with the caller
 * rather than copied. HIStateCaptureDto holds one of these as its session part, and
 * ActiveProgramInfoDto uses the same ProgramInstanceKeyDto type found in programInstanceKeyTable.
 */
package com.galvemex.mobileapps.patientinsights;

public final class HISessionInfoDto {
    public HISessionInfoDto(
          FittingIdDto fittingId,
          java.util.ArrayList<HdScenarioContextDto> hdScenarioContextTable,
          java.util.ArrayList<HdSituationClusterDto> hdSituationClusterTable,
          java.util.ArrayList<HdSituationDto> hdSituationTable,
          java.util.ArrayList<ProgramInstanceKeyDto> programInstanceKeyTable,
          ToggleSequenceDto staticToggleSeqeunce,
          java.util.ArrayList<AutomatDto> automatTable,
          java.util.ArrayList<ClassifierClassToSituationMappingDto> automatClassToSituationMapping,
          ClassifierClassToProgramTypeMappingDto ghostAutomatClassToProgramTypeMapping,
          ProductInfoDto productInfo
    ) {
        // No argument is validated, so a null or empty table is accepted and later prints as
        // "null" or "[]" in toString.
        this.fittingId = fittingId;
        this.hdScenarioContextTable = hdScenarioContextTable;
        this.hdSituationClusterTable = hdSituationClusterTable;
        this.hdSituationTable = hdSituationTable;
        this.programInstanceKeyTable = programInstanceKeyTable;
        this.staticToggleSeqeunce = staticToggleSeqeunce;
        this.automatTable = automatTable;
        this.automatClassToSituationMapping = automatClassToSituationMapping;
        this.ghostAutomatClassToProgramTypeMapping = ghostAutomatClassToProgramTypeMapping;
        this.productInfo = productInfo;
    }
    /**
     * FittingIdDto wraps a mutable Date held by reference, so its timestamp can still change after
     * this object is built, even though the field is final.
     */
    final FittingIdDto fittingId;

    public FittingIdDto getFittingId() {
        return this.fittingId;
    }
    final java.util.ArrayList<HdScenarioContextDto> hdScenarioContextTable;

    public java.util.ArrayList<HdScenarioContextDto> getHdScenarioContextTable() {
        return this.hdScenarioContextTable;
    }
    final java.util.ArrayList<HdSituationClusterDto> hdSituationClusterTable;

    public java.util.ArrayList<HdSituationClusterDto> getHdSituationClusterTable() {
        return this.hdSituationClusterTable;
    }
    final java.util.ArrayList<HdSituationDto> hdSituationTable;

    public java.util.ArrayList<HdSituationDto> getHdSituationTable() {
        return this.hdSituationTable;
    }
    final java.util.ArrayList<ProgramInstanceKeyDto> programInstanceKeyTable;

    public java.util.ArrayList<ProgramInstanceKeyDto> getProgramInstanceKeyTable() {
        return this.programInstanceKeyTable;
    }
    final ToggleSequenceDto staticToggleSeqeunce;

    public ToggleSequenceDto getStaticToggleSeqeunce() {
        return this.staticToggleSeqeunce;
    }
    /**
     * Each AutomatDto entry carries its own scenario ForeignKeyDto; nothing in this class resolves
     * those keys or checks them against any table.
     */
    final java.util.ArrayList<AutomatDto> automatTable;

    public java.util.ArrayList<AutomatDto> getAutomatTable() {
        return this.automatTable;
    }
    /**
     * A list of mappings, each with its own class list and Short situation key list, unlike the
     * ghost mapping below, which is a single object.
     */
    final java.util.ArrayList<ClassifierClassToSituationMappingDto> automatClassToSituationMapping;

    public java.util.ArrayList<ClassifierClassToSituationMappingDto> getAutomatClassToSituationMapping() {
        return this.automatClassToSituationMapping;
    }
    final ClassifierClassToProgramTypeMappingDto ghostAutomatClassToProgramTypeMapping;

    public ClassifierClassToProgramTypeMappingDto getGhostAutomatClassToProgramTypeMapping() {
        return this.ghostAutomatClassToProgramTypeMapping;
    }
    final ProductInfoDto productInfo;

    public ProductInfoDto getProductInfo() {
        return this.productInfo;
    }

    @Override
    public String toString() {
        // Concatenates every field in constructor order, and nested lists expand in full, so the
        // string grows with the total number of entries across all tables.
        return "HISessionInfoDto{"
                        + "fittingId=" + fittingId + ","
                        + "hdScenarioContextTable=" + hdScenarioContextTable + ","
                        + "hdSituationClusterTable=" + hdSituationClusterTable + ","
                        + "hdSituationTable=" + hdSituationTable + ","
                        + "programInstanceKeyTable=" + programInstanceKeyTable + ","
                        + "staticToggleSeqeunce=" + staticToggleSeqeunce + ","
                        + "automatTable=" + automatTable + ","
                        + "automatClassToSituationMapping=" + automatClassToSituationMapping + ","
                        + "ghostAutomatClassToProgramTypeMapping=" + ghostAutomatClassToProgramTypeMapping + ","
                        + "productInfo=" + productInfo
                + "}";
    }
}
