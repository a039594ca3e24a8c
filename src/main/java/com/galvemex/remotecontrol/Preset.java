/*
 * Immutable snapshot of one preset: its identity, kind, names, streaming source, base program,
 * activation and adjustment flags, delete status and per-modifier levels. Value equality covers
 * all nineteen fields, and hashCode mixes the same fields in the same order. Five reference fields
 * are handled null-safely by both methods; the other reference fields are dereferenced by hashCode
 * and must be set.
 */
package com.galvemex.remotecontrol;

import java.util.HashMap;

/**
 * @brief A preset of the preset kit.
 */
public final class Preset {

    /**
     * Arguments are stored unchecked; callers must pass non-null values for every reference field
     * other than factoryPresetType, customName, displayName, streamingSourceInstanceNr and
     * adjustmentStoppedReason, since hashCode calls methods on them.
     */
    public Preset(
            int id,
            int instanceKey,
            PresetType presetType,
            ProgramType programType,
            FactoryPresetType factoryPresetType,
            String customName,
            String displayName,
            StreamingSourceType streamingSourceType,
            Integer streamingSourceInstanceNr,
            int baseProgramId,
            ProgramType baseProgramType,
            ProgramType adjustmentBaseProgramType,
            boolean isActive,
            boolean canActivate,
            boolean canStartAdjustment,
            boolean isAdjusting,
            AdjustmentStoppedReason adjustmentStoppedReason,
            PresetDeleteStatus deleteStatus,
            HashMap<ModifierType, BinauralOptionalLevel> modifiers) {
        this.id = id;
        this.instanceKey = instanceKey;
        this.presetType = presetType;
        this.programType = programType;
        this.factoryPresetType = factoryPresetType;
        this.customName = customName;
        this.displayName = displayName;
        this.streamingSourceType = streamingSourceType;
        this.streamingSourceInstanceNr = streamingSourceInstanceNr;
        this.baseProgramId = baseProgramId;
        this.baseProgramType = baseProgramType;
        this.adjustmentBaseProgramType = adjustmentBaseProgramType;
        this.isActive = isActive;
        this.canActivate = canActivate;
        this.canStartAdjustment = canStartAdjustment;
        this.isAdjusting = isAdjusting;
        this.adjustmentStoppedReason = adjustmentStoppedReason;
        this.deleteStatus = deleteStatus;
        // The modifiers map is kept by reference and getModifiers hands back that same map, so
        // entries put into it afterwards take part in equals and hashCode.
        this.modifiers = modifiers;
    }



    public int getId() {
        return id;
    }

    public int getInstanceKey() {
        return instanceKey;
    }

    public PresetType getPresetType() {
        return presetType;
    }

    /**
     * @brief Program type of a fitted preset.
     */
    public ProgramType getProgramType() {
        return programType;
    }

    /**
     * @brief Set for factory presets only.
     */
    public FactoryPresetType getFactoryPresetType() {
        return factoryPresetType;
    }

    /**
     * @brief Original name of a custom preset.
     */
    public String getCustomName() {
        return customName;
    }

    /**
     * @brief Name given by the user, null if never renamed.
     */
    public String getDisplayName() {
        return displayName;
    }

    public StreamingSourceType getStreamingSourceType() {
        return streamingSourceType;
    }

    /**
     * @brief Null when the preset does not stream.
     */
    public Integer getStreamingSourceInstanceNr() {
        return streamingSourceInstanceNr;
    }

    public int getBaseProgramId() {
        return baseProgramId;
    }

    public ProgramType getBaseProgramType() {
        return baseProgramType;
    }

    public ProgramType getAdjustmentBaseProgramType() {
        return adjustmentBaseProgramType;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public boolean getCanActivate() {
        return canActivate;
    }

    public boolean getCanStartAdjustment() {
        return canStartAdjustment;
    }

    public boolean getIsAdjusting() {
        return isAdjusting;
    }

    /**
     * @brief Why the last adjustment stopped, null if none did.
     */
    public AdjustmentStoppedReason getAdjustmentStoppedReason() {
        return adjustmentStoppedReason;
    }

    public PresetDeleteStatus getDeleteStatus() {
        return deleteStatus;
    }

    /**
     * @brief Levels of the modifiers the preset carries.
     */
    public HashMap<ModifierType, BinauralOptionalLevel> getModifiers() {
        return modifiers;
    }

    final int id;

    final int instanceKey;

    final PresetType presetType;

    final ProgramType programType;

    final FactoryPresetType factoryPresetType;

    final String customName;

    /**
     * customName and displayName are separate fields, so a renamed custom preset keeps its
     * original customName next to the name the user gave; either may be null.
     */
    final String displayName;

    final StreamingSourceType streamingSourceType;

    /**
     * Boxed Integer rather than int so that it can hold null for a preset that does not stream.
     */
    final Integer streamingSourceInstanceNr;

    final int baseProgramId;

    final ProgramType baseProgramType;

    final ProgramType adjustmentBaseProgramType;

    /**
     * The four activation and adjustment flags are independent booleans; nothing here enforces
     * combinations between them, such as isAdjusting together with canStartAdjustment.
     */
    final boolean isActive;

    final boolean canActivate;

    final boolean canStartAdjustment;

    final boolean isAdjusting;

    final AdjustmentStoppedReason adjustmentStoppedReason;

    final PresetDeleteStatus deleteStatus;

    final HashMap<ModifierType, BinauralOptionalLevel> modifiers;

    /**
     * Returns false for null and for any object that is not a Preset, since instanceof is false
     * for null.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Preset)) {
            return false;
        }
        Preset o = (Preset) other;
        // Fields compared with == match by reference, which is exact for the enum types PresetType
        // and PresetDeleteStatus; nullable fields go through Objects.equals, and modifiers through
        // HashMap.equals, which matches entries regardless of insertion order.
        return this.id == o.id &&
            this.instanceKey == o.instanceKey &&
            this.presetType == o.presetType &&
            this.programType == o.programType &&
            java.util.Objects.equals(this.factoryPresetType, o.factoryPresetType) &&
            java.util.Objects.equals(this.customName, o.customName) &&
            java.util.Objects.equals(this.displayName, o.displayName) &&
            this.streamingSourceType == o.streamingSourceType &&
            java.util.Objects.equals(this.streamingSourceInstanceNr, o.streamingSourceInstanceNr) &&
            this.baseProgramId == o.baseProgramId &&
            this.baseProgramType == o.baseProgramType &&
            this.adjustmentBaseProgramType == o.adjustmentBaseProgramType &&
            this.isActive == o.isActive &&
            this.canActivate == o.canActivate &&
            this.canStartAdjustment == o.canStartAdjustment &&
            this.isAdjusting == o.isAdjusting &&
            java.util.Objects.equals(this.adjustmentStoppedReason, o.adjustmentStoppedReason) &&
            this.deleteStatus == o.deleteStatus &&
            this.modifiers.equals(o.modifiers);
    }

    /**
     * Classic fold that starts from 17 and multiplies by 31 before adding each field; int
     * arithmetic wraps on overflow without error.
     */
    @Override
    public int hashCode() {
        int __result = 17;
        // For id 1 and instanceKey 2 the first two steps give 17*31+1 = 528, then 528*31+2 =
        // 16370, and each later field continues from there.
        __result = 31 * __result + id;
        __result = 31 * __result + instanceKey;
        __result = 31 * __result + presetType.hashCode();
        __result = 31 * __result + programType.hashCode();
        // Nullable fields contribute 0 when null, mirroring Objects.equals so that two presets
        // with the same null field still hash alike.
        __result = 31 * __result + (factoryPresetType == null ? 0 : factoryPresetType.hashCode());
        __result = 31 * __result + (customName == null ? 0 : customName.hashCode());
        __result = 31 * __result + (displayName == null ? 0 : displayName.hashCode());
        __result = 31 * __result + streamingSourceType.hashCode();
        __result = 31 * __result + (streamingSourceInstanceNr == null ? 0 : streamingSourceInstanceNr.hashCode());
        __result = 31 * __result + baseProgramId;
        __result = 31 * __result + baseProgramType.hashCode();
        __result = 31 * __result + adjustmentBaseProgramType.hashCode();
        // Booleans contribute 1 for true and 0 for false.
        __result = 31 * __result + (isActive ? 1 : 0);
        __result = 31 * __result + (canActivate ? 1 : 0);
        __result = 31 * __result + (canStartAdjustment ? 1 : 0);
        __result = 31 * __result + (isAdjusting ? 1 : 0);
        __result = 31 * __result + (adjustmentStoppedReason == null ? 0 : adjustmentStoppedReason.hashCode());
        __result = 31 * __result + deleteStatus.hashCode();
        // HashMap.hashCode sums the hashes of its entries, so the contribution of the modifiers
        // does not depend on iteration order.
        __result = 31 * __result + modifiers.hashCode();
        return __result;
    }

    /**
     * String concatenation prints null fields as the text null, and prints the modifiers map
     * through its own toString.
     */
    @Override
    public String toString() {
        return "Preset{" +
                "id=" + id +
                "," + "instanceKey=" + instanceKey +
                "," + "presetType=" + presetType +
                "," + "programType=" + programType +
                "," + "factoryPresetType=" + factoryPresetType +
                "," + "customName=" + customName +
                "," + "displayName=" + displayName +
                "," + "streamingSourceType=" + streamingSourceType +
                "," + "streamingSourceInstanceNr=" + streamingSourceInstanceNr +
                "," + "baseProgramId=" + baseProgramId +
                "," + "baseProgramType=" + baseProgramType +
                "," + "adjustmentBaseProgramType=" + adjustmentBaseProgramType +
                "," + "isActive=" + isActive +
                "," + "canActivate=" + canActivate +
                "," + "canStartAdjustment=" + canStartAdjustment +
                "," + "isAdjusting=" + isAdjusting +
                "," + "adjustmentStoppedReason=" + adjustmentStoppedReason +
                "," + "deleteStatus=" + deleteStatus +
                "," + "modifiers=" + modifiers +
        "}";
    }

}
