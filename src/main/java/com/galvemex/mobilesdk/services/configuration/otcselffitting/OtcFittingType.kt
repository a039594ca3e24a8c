package com.galvemex.mobilesdk.services.configuration.otcselffitting

/**
 * Supported over-the-counter self-fitting type.
 */
public enum class OtcFittingType(public val value: Int) {
    /**
     * No self-fitting supported.
     */
    NONE(0),

    /**
     * Supported by feature set provided at production.
     */
    PRODUCTION_FITTING(1),

    /**
     * Supported by PRO fitting.
     */
    PRO_FITTING(2),

    /**
     * Supported by Self-Fitting modification loaded to the device.
     */
    SELF_FITTING(3),

    /**
     * Fitting type not known.
     */
    DEFAULT(4)
}
