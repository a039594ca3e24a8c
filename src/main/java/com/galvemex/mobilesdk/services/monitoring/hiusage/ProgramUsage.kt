package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.ProgramUsage as LdsProgramUsage
import com.galvemex.mobilesdk.common.internal.lds.extensions.toFittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Description of usage statistics for a [FittedProgramType] from the hearing instrument.
 *
 * @property ldsProgramUsage [LdsProgramUsage] internal.
 * @property isSupported Indicates whether the hearing instruments support this usage statistic.
 * @property programType The [FittedProgramType] type whose usage statistics is defined here.
 * @property percentage Percentage of time where [programType] was active.
 */
@Serializable(with = ProgramUsageSerializer::class)
public data class ProgramUsage internal constructor(
    internal val ldsProgramUsage: LdsProgramUsage,
) {

    /**
     * These values are read from ldsProgramUsage once, at construction. The data class's equals,
     * hashCode and toString cover only ldsProgramUsage, not these derived properties.
     */
    public val isSupported: Boolean = ldsProgramUsage.isSupported

    public val programType: FittedProgramType = ldsProgramUsage.programType.toFittedProgramType()

    public val percentage: Double = ldsProgramUsage.percentage

    public companion object {
        public fun serializer(): KSerializer<ProgramUsage> = ProgramUsageSerializer()
    }
}
