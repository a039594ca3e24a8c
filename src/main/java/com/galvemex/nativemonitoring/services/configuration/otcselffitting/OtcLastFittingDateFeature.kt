/*
 * Declares a suspending read and write of the last fitting date as an Instant, with both outcomes
 * wrapped in a Result.
 */
package com.galvemex.nativemonitoring.services.configuration.otcselffitting

import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import java.time.Instant

public interface OtcLastFittingDateFeature : SideIndependentFeature {
    public suspend fun read(): Result<Instant>

    public suspend fun write(date: Instant): Result<Unit>
}
