package com.galvemex.mobilesdk.services.configuration.otcselffitting

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/**
 * This represents if PRO fitting is in a state supporting the feature.
 *
 */
public interface OtcProFittingStateFeature : MonitoringSideIndependentFeature {

    /**
     * Reads the PRO fitting state.
     *
     * @param result The result of the operation.
     */
    public fun read(result: (AsyncResult<OtcProFittingState, SMError>) -> Unit)

    /**
     * Writes the [OtcProFittingState].
     *
     * @param proFittingState The [OtcProFittingState] value to write.
     * @param result The result of the operation.
     */
    public fun write(proFittingState: OtcProFittingState, result: (AsyncResult<Unit, SMError>) -> Unit)
}
