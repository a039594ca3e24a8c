package com.galvemex.mobilesdk.services.configuration.otcselffitting

/**
 * Represents the different Self-Fitting modes.
 */
public enum class OtcSelfFitting(public val value: Int) {
    /**
     * Self-fitting state is enabled.
     */
    ENABLED(0),

    /**
     * Self-fitting state is disabled.
     */
    DISABLED(1),

    /**
     * Self-fitting not supported, state not known.
     */
    DEFAULT(2)
}
