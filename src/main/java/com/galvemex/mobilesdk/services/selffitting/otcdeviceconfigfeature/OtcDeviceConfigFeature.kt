package com.galvemex.mobilesdk.services.selffitting.otcdeviceconfigfeature

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/**
 * Feature which allows to change the gesture setting for OTC devices.
 */
interface OtcDeviceConfigFeature : MonitoringSideIndependentFeature {

    /**
     * Enables the gesture feature at the hearing aid.
     * @param result Call will be called with the result of this operation.
     */
    fun enableGestures(result: ((AsyncResult<Unit, SMError>) -> Unit))

    /**
     * Disables the gesture feature at the hearing aid.
     * @param result Call will be called with the result of this operation.
     */
    fun disableGestures(result: ((AsyncResult<Unit, SMError>) -> Unit))

    /**
     * Returns an Observable, with an update once the factory state changes or as soon as the first state is available.
     * @return Observable sending notification on factory state changes and providing full access to the last state value.
     */
    fun getFactoryStateValue(): Observable<Boolean>

    /**
     * Reads the factory state from the device
     * @param result Call will be called with the result of this operation.
     */
    fun readOTCFactoryState(
        result: ((AsyncResult<Boolean, SMError>) -> Unit)
    )

    /**
     * Enables the factory state.
     * @param result Call will be called with the result of this operation.
     */
    fun enableFactoryState(result: (AsyncResult<Unit, SMError>) -> Unit)
}
