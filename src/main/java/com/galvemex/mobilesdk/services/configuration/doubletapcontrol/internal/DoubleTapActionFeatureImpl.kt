/*
 * Adapts the monitoring component's double-tap action feature to the SDK interface. Component
 * values are mapped per paired device into SDK actions. Updates go to the component by serial
 * number, in a coroutine of the base class's scope, and their outcome reaches the caller's
 * callback.
 */
package com.galvemex.mobilesdk.services.configuration.doubletapcontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.configuration.internal.SideDependentConfigurationFeatureImpl
import com.galvemex.mobilesdk.services.configuration.internal.SideIndependentConfigurationFeatureImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.configuration.doubletapcontrol.DoubleTapActionFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapActionFeature as CompDoubleTapActionFeature

internal class DoubleTapActionFeatureImpl(
    private val feature: CompDoubleTapActionFeature,
    devices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideDependentConfigurationFeatureImpl(feature, devices, dispatcher, handler), DoubleTapActionFeature {
    /**
     * Built once during construction. A device the component reports is left out of the map when
     * getPairedDevice does not match it to a paired device.
     */
    override val values: Observable<Map<PairedDevice, AsyncResult<DoubleTapAction, SMError>>> =
        observeValues(feature.values, handler) { it.toDoubleTapAction() }

    /**
     * Returns at once; the result callback runs later on the dispatcher, after the component's
     * update finishes.
     */
    override fun update(device: PairedDevice, action: DoubleTapAction, result: (AsyncResult<Unit, SMError>) -> Unit) =
        call(result) { feature.update(device.serialNumber, action.toCompDoubleTapAction()) }
}
