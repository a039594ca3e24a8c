package com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.Result

/** Checks, before devices are connected, that they may be. */
internal interface ConnectDeviceValidator {
    fun validate(): Result<Unit, SMError>
}
