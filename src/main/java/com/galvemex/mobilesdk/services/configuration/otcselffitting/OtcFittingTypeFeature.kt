package com.galvemex.mobilesdk.services.configuration.otcselffitting

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/**
 * This represents the fitting type of the OTC device which, depending on its value, influences the availability of the self-fitting features.
 *
 */
public interface OtcFittingTypeFeature : MonitoringSideIndependentFeature {

    /**
     * Reads the [OtcFittingType].
     *
     * @param result The result of the operation.
     */
    public fun read(result: (AsyncResult<OtcFittingType, SMError>) -> Unit)

    /**
     * Writes the [OtcFittingType].
     *
     * @param fittingType The [OtcFittingType] value to write.
     * @param result The result of the operation.
     */
    public fun write(fittingType: OtcFittingType, result: (AsyncResult<Unit, SMError>) -> Unit)
}
