/*
 * Applies a set of fitting infos to the devices as one operation, and reports only success or
 * failure through the callback.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.services.FittingInfos
interface FittingInfoApplicationFeature : SideIndependentFeature {
    fun applyFitting(fittingInfos: FittingInfos, completion: (LDSResult<Unit>) -> Unit)
}
