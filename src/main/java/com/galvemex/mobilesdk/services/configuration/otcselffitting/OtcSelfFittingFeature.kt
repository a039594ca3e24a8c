package com.galvemex.mobilesdk.services.configuration.otcselffitting

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/**
 * This shows whether the feature is enabled
 * in the configuration.
 */
public interface OtcSelfFittingFeature : MonitoringSideIndependentFeature {

    /**
     * Reads the self-fitting state.
     *
     * @param result The result of the operation.
     */
    public fun read(result: (AsyncResult<OtcSelfFitting, SMError>) -> Unit)

    /**
     * Enables the self-fitting state.
     *
     * @param result The result of the operation.
     */
    public fun enable(result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Disables the self-fitting state.
     *
     * @param result The result of the operation.
     */
    public fun disable(result: (AsyncResult<Unit, SMError>) -> Unit)
}
