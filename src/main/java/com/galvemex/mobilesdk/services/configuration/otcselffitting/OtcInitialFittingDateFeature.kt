package com.galvemex.mobilesdk.services.configuration.otcselffitting

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature
import java.time.Instant

/**
 * This represents the initial fitting date of the OTC device.
 *
 */
public interface OtcInitialFittingDateFeature : MonitoringSideIndependentFeature {

    /**
     * Reads the initial fitting date [Instant].
     *
     * @param result The result of the operation.
     */
    public fun read(result: (AsyncResult<Instant, SMError>) -> Unit)

    /**
     * Writes the initial fitting date [Instant].
     *
     * @param date The date [Instant] value to write.
     * @param result The result of the operation.
     */
    public fun write(date: Instant, result: (AsyncResult<Unit, SMError>) -> Unit)
}
