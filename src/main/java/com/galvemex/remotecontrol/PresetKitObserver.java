package com.galvemex.remotecontrol;

/**
 * Receives the preset kit whenever it changes.
 */
public interface PresetKitObserver {
    public void presetKitChanged(PresetKit presetKit);
}
