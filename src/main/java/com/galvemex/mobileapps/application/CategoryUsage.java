package com.galvemex.mobileapps.application;

import java.util.ArrayList;

/**
 * Represents the usage of listening programs for a certain category
 * (e.g. other situations)
 */
public final class CategoryUsage {
    final ArrayList<ProgramUsage> programs;

    /**
     * The list is stored by reference, not copied, so changes by the caller show through
     * getPrograms.
     */
    public CategoryUsage(ArrayList<ProgramUsage> programs) {
        this.programs = programs;
    }

    public ArrayList<ProgramUsage> getPrograms() {
        return this.programs;
    }

    @Override
    public String toString() {
        return "CategoryUsage{" + "programs=" + programs + "}";
    }
}
