package com.galvemex.mobilesdk.services.configuration.otcselffitting

/**
 * State of PRO fitting.
 */
public enum class OtcProFittingState(public val value: Int) {
    /**
     * PRO is locked.
     */
    LOCKED(0),

    /**
     * PRO is unlocked.
     */
    UNLOCKED(1),

    /**
     * PRO feature not supported, state not known.
     */
    DEFAULT(2)
}
