/*
 * Declares a suspending read and write of the OTC fitting type; both return a Result, and a
 * successful write carries only Unit.
 */
package com.galvemex.nativemonitoring.services.configuration.otcselffitting

import com.galvemex.nativemonitoring.common.internal.sharedclientdata.OtcFittingType
import com.galvemex.nativemonitoring.feature.SideIndependentFeature

public interface OtcFittingTypeFeature : SideIndependentFeature {
    public suspend fun read(): Result<OtcFittingType>

    public suspend fun write(type: OtcFittingType): Result<Unit>
}
