package com.galvemex.remotecontrol;

/**
 * @brief The modifiers a preset can carry.
 */
public enum ModifierType {
    VOLUME,
    MUTE,
    SOFT_LOUD_SOUNDS,
    TREBLE,
    BASS,
    NOISE_REDUCTION,
    FOCUS,
    MIDDLE,
    VC_VOLUME,
    PROGRESSIVE_LEVELS,
    CROS_BALANCE,
    AMBIENT_BALANCE,
    TINNITUS_NOISER
}
