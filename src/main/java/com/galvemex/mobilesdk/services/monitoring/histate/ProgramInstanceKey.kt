package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsProgramInstanceKey
import com.galvemex.mobilesdk.common.internal.lds.extensions.toFittedProgramType
import com.galvemex.mobilesdk.common.internal.lds.extensions.toStreamingSourceType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

import kotlinx.serialization.Serializable

/**
 * Data structure to identify a specific program instance.
 *
 * Program instances can be configured for the specific use case.
 *
 * @property programType      Type of the fitted program.
 * @property mediaSenseOsType Value from the Op System Selector parameter for the selected platform or data stream.
 * @property rogerType        Roger streaming source type, if any.
 * @property instanceNumber   Instance number used to differentiate between different instances of the same streaming program.
 */
@ConsistentCopyVisibility
@Serializable(with = LdsProgramInstanceKeySerializer::class)
data class ProgramInstanceKey internal constructor(
    internal val ldsProgramInstanceKey: LdsProgramInstanceKey,
) {
    /**
     * Read once from the wrapped key when the object is built. Because these are body properties,
     * equals, hashCode and copy compare only ldsProgramInstanceKey.
     */
    val programType: FittedProgramType = ldsProgramInstanceKey.programType.toFittedProgramType()
    /**
     * A missing OS selector value on the wrapped key stays null instead of failing the conversion.
     */
    val mediaSenseOsType: MediaSenseOsType? = ldsProgramInstanceKey.mediaSenseOsType?.toSdkMediaSenseOsType()
    /**
     * A key without a Roger source gives null here.
     */
    val rogerType: StreamingSourceType? = ldsProgramInstanceKey.rogerType?.toStreamingSourceType()
    val instanceNumber: Short = ldsProgramInstanceKey.instanceNumber
}
