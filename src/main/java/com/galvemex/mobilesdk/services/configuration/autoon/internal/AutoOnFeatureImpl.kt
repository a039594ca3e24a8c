/*
 * Adapts the monitoring component's auto-on feature to the SDK interface on top of the
 * side-independent configuration base. The value stream follows the component's value, with each
 * state mapped to the SDK enum, and the enable and disable actions pass the component's call and
 * the callback to the inherited call helper.
 */
package com.galvemex.mobilesdk.services.configuration.autoon.internal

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
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnFeature
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnState
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnFeature as CompAutoOnFeature
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnState as CompAutoOnState

internal class AutoOnFeatureImpl(
    private val feature: CompAutoOnFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideIndependentConfigurationFeatureImpl(feature, dispatcher, handler), AutoOnFeature {
    /**
     * The lambda runs the private mapper on each component state.
     */
    override val value: Observable<AsyncResult<AutoOnState, SMError>> = observe(feature.value, handler) { it.toAutoOnState() }

    override fun enableAutoOnAction(result: (AsyncResult<Unit, SMError>) -> Unit) = call(result) { feature.enable() }

    override fun disableAutoOnAction(result: (AsyncResult<Unit, SMError>) -> Unit) = call(result) { feature.disable() }

    /**
     * Exhaustive over the component enum: a new component constant must be mapped here before the
     * code compiles.
     */
    private fun CompAutoOnState.toAutoOnState(): AutoOnState = when (this) {
        CompAutoOnState.ENABLED -> AutoOnState.ENABLED
        CompAutoOnState.DISABLED -> AutoOnState.DISABLED
    }
}
