/*
 * Groups three CategoryUsage values under fixed names: quiet conversation, noisy conversation and
 * other situations. Each is stored as passed and returned by its getter; none is checked for null.
 */
package com.galvemex.mobileapps.application;

/**
 * Represents the usage of listening programs in different categories
 */
public final class EnvironmentCategory {
    /**
     * The three categories are separate fields, so a fourth one needs a new field, constructor
     * parameter, getter and toString entry.
     */
    final CategoryUsage conversationInQuiet;
    final CategoryUsage conversationInNoise;
    final CategoryUsage otherSituations;

    public EnvironmentCategory(CategoryUsage conversationInQuiet,
                               CategoryUsage conversationInNoise, CategoryUsage otherSituations) {
        this.conversationInQuiet = conversationInQuiet;
        this.conversationInNoise = conversationInNoise;
        this.otherSituations = otherSituations;
    }

    public CategoryUsage getConversationInQuiet() {
        return this.conversationInQuiet;
    }

    public CategoryUsage getConversationInNoise() {
        return this.conversationInNoise;
    }

    public CategoryUsage getOtherSituations() {
        return this.otherSituations;
    }

    @Override
    public String toString() {
        return "EnvironmentCategory{" + "conversationInQuiet=" + conversationInQuiet + "," + "conversationInNoise=" + conversationInNoise + "," + "otherSituations=" + otherSituations + "}";
    }
}
