package com.galvemex.mobilesdk.services.asyncremotesupport

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceService

/** Service for asynchronous remote support. */
@UnitronDevices
public interface AsynchronousRemoteSupportService : DeviceService {
    /**
     * Applies the provided fitting infos on the device.
     *
     * @param fittingInfos The fitting to be applied on the device.
     */
    public fun applyFitting(
        fittingInfos: FittingInfos,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )
}
