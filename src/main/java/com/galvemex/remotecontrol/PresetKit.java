/*
 * Immutable container for the preset snapshots of the connected devices, plus two id lists: the
 * toggle order and the presets that adding one more custom preset would remove. Equality and
 * hashing go list by list.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * @brief The presets of the connected devices.
 */
public final class PresetKit {

    public PresetKit(
            ArrayList<Preset> presets,
            ArrayList<Integer> toggleSequenceOrdering,
            ArrayList<Integer> deletablePresetsOnExceedingBaseProgramLimit) {
        // The three lists are stored by reference and returned as they are by the getters, so
        // later changes to them alter this kit's equals and hashCode; all three must be non-null
        // because equals and hashCode call methods on them.
        this.presets = presets;
        this.toggleSequenceOrdering = toggleSequenceOrdering;
        this.deletablePresetsOnExceedingBaseProgramLimit = deletablePresetsOnExceedingBaseProgramLimit;
    }



    public ArrayList<Preset> getPresets() {
        return presets;
    }

    /**
     * @brief Ids of the presets reached by the toggle, in order.
     */
    public ArrayList<Integer> getToggleSequenceOrdering() {
        return toggleSequenceOrdering;
    }

    /**
     * @brief Ids of the custom presets that would be deleted when adding one more for the active base program.
     */
    public ArrayList<Integer> getDeletablePresetsOnExceedingBaseProgramLimit() {
        return deletablePresetsOnExceedingBaseProgramLimit;
    }

    final ArrayList<Preset> presets;

    final ArrayList<Integer> toggleSequenceOrdering;

    final ArrayList<Integer> deletablePresetsOnExceedingBaseProgramLimit;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PresetKit)) {
            return false;
        }
        PresetKit o = (PresetKit) other;
        // ArrayList.equals is order-sensitive, so kits holding the same presets or ids in a
        // different order are unequal; for example toggle orders [1, 2] and [2, 1] differ.
        return this.presets.equals(o.presets) &&
            this.toggleSequenceOrdering.equals(o.toggleSequenceOrdering) &&
            this.deletablePresetsOnExceedingBaseProgramLimit.equals(o.deletablePresetsOnExceedingBaseProgramLimit);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + presets.hashCode();
        __result = 31 * __result + toggleSequenceOrdering.hashCode();
        __result = 31 * __result + deletablePresetsOnExceedingBaseProgramLimit.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "PresetKit{" +
                "presets=" + presets +
                "," + "toggleSequenceOrdering=" + toggleSequenceOrdering +
                "," + "deletablePresetsOnExceedingBaseProgramLimit=" + deletablePresetsOnExceedingBaseProgramLimit +
        "}";
    }

}
