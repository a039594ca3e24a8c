package com.galvemex.logandevicesupport.services.model.hiUsageService

import com.galvemex.logandevicesupport.features.model.programService.ProgramType

/** The share of operating time, in percent, one program type was active. */
data class ProgramUsage(
    val environmentSupported: Boolean,
    val programType: ProgramType,
    val percentage: Double,
) {
    val isSupported: Boolean get() = environmentSupported
}

/** The program usages that belong to one category of situations. */
data class CategoryUsage(val sessions: List<ProgramUsage>)

data class SoundCategory(
    val conversation: CategoryUsage,
    val noConversation: CategoryUsage,
    val music: CategoryUsage,
)
