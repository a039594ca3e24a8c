/*
 * Answers the HFP availability read by asking the monitoring component once per call and wrapping
 * its isHfpAllowed flag. The feature's state follows the component's state flow through the
 * side-independent base class, so no paired-device set is needed.
 */
package com.galvemex.mobilesdk.services.configuration.hfpavailability.internal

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
import com.galvemex.mobilesdk.services.configuration.hfpavailability.HfpAvailabilityFeature
import com.galvemex.mobilesdk.services.configuration.hfpavailability.HfpAvailabilityState
import com.galvemex.nativemonitoring.services.configuration.hfpavailability.HfpAvailabilityFeature as CompHfpAvailabilityFeature

internal class HfpAvailabilityFeatureImpl(
    private val feature: CompHfpAvailabilityFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideIndependentConfigurationFeatureImpl(feature, dispatcher, handler), HfpAvailabilityFeature {
    /**
     * Each call starts a fresh read in the scope and nothing is cached, so two calls make two
     * component reads. Example: isHfpAllowed true gives HfpAvailabilityState(true), whose
     * isBluetoothClassicHfpAllowed() is true.
     */
    override fun read(result: (AsyncResult<HfpAvailabilityState, SMError>) -> Unit) =
        call(result, { feature.read() }) { HfpAvailabilityState(it.isHfpAllowed) }
}
