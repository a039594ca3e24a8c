/*
 * Adapts the monitoring component's accept end call or accept stream feature to the SDK interface,
 * building on the side-independent configuration base, which takes the same component feature,
 * dispatcher and handler. The value stream is derived from the component's value, with each
 * component state mapped to the SDK enum. Enable and disable pass the component's matching call
 * and the caller's callback to the inherited call helper.
 */
package com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.internal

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
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature as CompAcceptEndCallOrAcceptStreamFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState as CompAcceptEndCallOrAcceptStreamState

internal class AcceptEndCallOrAcceptStreamFeatureImpl(
    private val feature: CompAcceptEndCallOrAcceptStreamFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideIndependentConfigurationFeatureImpl(feature, dispatcher, handler), AcceptEndCallOrAcceptStreamFeature {
    /**
     * Built once when the object is made; the lambda converts each component state through the
     * private mapper below.
     */
    override val value: Observable<AsyncResult<AcceptEndCallOrAcceptStreamState, SMError>> = observe(feature.value, handler) { it.toAcceptEndCallOrAcceptStreamState() }

    override fun enableAcceptEndCallOrAcceptStreamAction(result: (AsyncResult<Unit, SMError>) -> Unit) = call(result) { feature.enable() }

    override fun disableAcceptEndCallOrAcceptStreamAction(result: (AsyncResult<Unit, SMError>) -> Unit) = call(result) { feature.disable() }

    /**
     * The when is exhaustive over the component enum, so a constant added there stops compilation
     * until it is mapped here.
     */
    private fun CompAcceptEndCallOrAcceptStreamState.toAcceptEndCallOrAcceptStreamState(): AcceptEndCallOrAcceptStreamState = when (this) {
        CompAcceptEndCallOrAcceptStreamState.ENABLED -> AcceptEndCallOrAcceptStreamState.ENABLED
        CompAcceptEndCallOrAcceptStreamState.DISABLED -> AcceptEndCallOrAcceptStreamState.DISABLED
    }
}
