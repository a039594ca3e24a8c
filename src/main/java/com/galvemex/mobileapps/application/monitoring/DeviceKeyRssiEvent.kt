/*
 * Bundles a UUID with a map from each DeviceKey to an AsyncResult<Int, SMError> for RSSI
 * reporting.
 */
package com.galvemex.mobileapps.application.monitoring

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import java.util.UUID

data class DeviceKeyRssiEvent(
    val uuid: UUID,
    val payload: Map<DeviceKey, AsyncResult<Int, SMError>>)
