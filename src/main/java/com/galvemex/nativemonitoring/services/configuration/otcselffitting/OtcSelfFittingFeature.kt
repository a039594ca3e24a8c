/*
 * Declares suspending calls to enable or disable OTC self fitting and to read its OtcSelfFitting
 * value, each returning a Result.
 */
package com.galvemex.nativemonitoring.services.configuration.otcselffitting

import com.galvemex.nativemonitoring.common.internal.sharedclientdata.OtcSelfFitting
import com.galvemex.nativemonitoring.feature.SideIndependentFeature

public interface OtcSelfFittingFeature : SideIndependentFeature {
    public suspend fun enable(): Result<Unit>

    public suspend fun disable(): Result<Unit>

    public suspend fun read(): Result<OtcSelfFitting>
}
