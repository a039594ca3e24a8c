package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.CategoryUsage as LdsCategoryUsage

/**
 * Usage statistics of the programs of one category of situations.
 *
 * @property programs The [ProgramUsage] of each program of the category.
 */
@ConsistentCopyVisibility
data class CategoryUsage internal constructor(
    internal val ldsCategoryUsage: LdsCategoryUsage,
) {
    val programs: List<ProgramUsage> = ldsCategoryUsage.sessions.map { ProgramUsage(it) }
}
