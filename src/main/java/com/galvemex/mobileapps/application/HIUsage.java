/*
 * Pairs an environment category with a sound category in one usage record. Both references are
 * stored unchecked and returned by plain getters. There is no equals or hashCode, so two instances
 * are equal only when they are the same object.
 */
package com.galvemex.mobileapps.application;

/**
 * Contains the usage data
 *
 */
final public class HIUsage {
    public HIUsage(final EnvironmentCategory environmentCategory, final SoundCategory soundCategory) {
        this.environmentCategory = environmentCategory;
        this.soundCategory = soundCategory;
    }
    
    public EnvironmentCategory getEnvironmentCategory() {
        return environmentCategory;
    }
    
    public SoundCategory getSoundCategory() {
        return soundCategory;
    }
    
    @Override
    public String toString() {
        return "HIUsage{" +
               "environmentCategory=" + environmentCategory +
               ",soundCategory=" + soundCategory + "}";
    }
    
    final EnvironmentCategory environmentCategory;
    final SoundCategory soundCategory;
}
