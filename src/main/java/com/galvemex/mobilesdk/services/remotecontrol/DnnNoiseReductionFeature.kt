/*
 * Declares a DNN noise reduction feature whose level is an observable Double. Callers either
 * commit a level with set or try one with preview, and both take an optional completion callback.
 */
package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Feature

@UnitronDevices
interface DnnNoiseReductionFeature : Feature {

    /**
     * Plain Double properties read directly, unlike value, which callers observe for changes.
     */
    val minimum: Double
    val maximum: Double

    /**
     * Reported and preview values.
     */
    val value: Observable<Double>

    /**
     * Set Dnn Noise Reduction.
     */
    fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /**
     * Preview Dnn Noise Reduction value property.
     */
    fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}
