/*
 * Splits a soundscape into three CategoryUsage values: conversation, no conversation and music.
 * All three share one type, so only the positional order of the constructor keeps them apart, and
 * swapped arguments compile and silently mislabel the values.
 */
package com.galvemex.mobileapps.application;

/**
 * Contains the soundscape
 *
 */
final public class SoundCategory {
    public SoundCategory(final CategoryUsage conversation, final CategoryUsage noConversation, final CategoryUsage music) {
        this.conversation = conversation;
        this.noConversation = noConversation;
        this.music = music;
    }
    
    public CategoryUsage getConversation() {
        return conversation;
    }
    
    public CategoryUsage getNoConversation() {
        return noConversation;
    }
    
    public CategoryUsage getMusic() {
        return music;
    }
    
    @Override
    public String toString() {
        return "SoundCategory{" +
               "conversation=" + conversation +
               ",noConversation=" + noConversation +
               ",music=" + music + "}";
    }
    
    final CategoryUsage conversation;
    final CategoryUsage noConversation;
    final CategoryUsage music;
}
