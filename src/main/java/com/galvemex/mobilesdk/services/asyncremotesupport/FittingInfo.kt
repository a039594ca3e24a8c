/*
 * Models single fitting changes. Each subtype is bound to a ProgramInstanceKey: most carry one
 * strength value, and the two XDom subtypes carry value lists. FittingInfos groups them per side,
 * and LdsAsynchronousRemoteSupportServiceImpl converts them to LDS form before applying.
 */
package com.galvemex.mobilesdk.services.asyncremotesupport

/** One fitting change for one program of one side. */
public sealed class FittingInfo {
    /**
     * Every subtype overrides this key, so callers can read the program without matching on the
     * subtype.
     */
    public abstract val programInstanceKey: ProgramInstanceKey

    public data class ClarityConfiguration(override val programInstanceKey: ProgramInstanceKey, val strength: Double) : FittingInfo()

    public data class ComfortConfiguration(override val programInstanceKey: ProgramInstanceKey, val strength: Double) : FittingInfo()

    public data class DirectionalityConfiguration(override val programInstanceKey: ProgramInstanceKey, val strength: Double) : FittingInfo()

    public data class DnnNoiseReductionConfiguration(override val programInstanceKey: ProgramInstanceKey, val strength: Double) : FittingInfo()

    public data class FeedbackCancellerConfiguration(override val programInstanceKey: ProgramInstanceKey, val strength: Double) : FittingInfo()

    public data class ShockControlConfiguration(override val programInstanceKey: ProgramInstanceKey, val strength: Double) : FittingInfo()

    public data class WindNoiseCancellerConfiguration(override val programInstanceKey: ProgramInstanceKey, val strength: Double) : FittingInfo()

    /**
     * Holds Byte values, unlike XDomSituationDelta below, which holds Double values.
     */
    public data class XDomEqualizerStep(override val programInstanceKey: ProgramInstanceKey, val values: List<Byte>) : FittingInfo()

    public data class XDomSituationDelta(override val programInstanceKey: ProgramInstanceKey, val values: List<Double>) : FittingInfo()
}
