// CategoryUsage and SoundCategory come from the plain compile step (plain-kotlin-sources.txt), which the
// compiler sees as another module: their internal constructors are called as they were written.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.features.model.hiUsage.HiUsageObject
import com.galvemex.logandevicesupport.services.model.hiUsageService.SoundCategory as LdsSoundCategory
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** How long the hearing instruments were used in each category of situations. */
@UnitronDevices
interface HiUsageFeature : MonitoringSideDependentFeature {
    fun read(result: (AsyncResult<Map<PairedDevice, HiUsage>, SMError>) -> Unit)
}

/** The usage of one device, read from its logan monitoring service. */
class HiUsage internal constructor(internal val ldsHiUsage: HiUsageObject) {
    val environmentCategory: EnvironmentCategory = with(ldsHiUsage) {
        EnvironmentCategory(CategoryUsage(conversationInQuiet), CategoryUsage(conversationInNoise), CategoryUsage(otherSituations))
    }

    val soundCategory: SoundCategory = with(ldsHiUsage) { SoundCategory(LdsSoundCategory(conversation, noConversation, music)) }
}
