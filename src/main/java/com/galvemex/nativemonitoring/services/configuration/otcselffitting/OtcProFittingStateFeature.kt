/*
 * Declares a suspending read and write of the OTC pro fitting state; both wrap their outcome in a
 * Result, and the write carries only Unit.
 */
package com.galvemex.nativemonitoring.services.configuration.otcselffitting

import com.galvemex.nativemonitoring.common.internal.sharedclientdata.OtcProFittingState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature

public interface OtcProFittingStateFeature : SideIndependentFeature {
    public suspend fun read(): Result<OtcProFittingState>

    public suspend fun write(state: OtcProFittingState): Result<Unit>
}
