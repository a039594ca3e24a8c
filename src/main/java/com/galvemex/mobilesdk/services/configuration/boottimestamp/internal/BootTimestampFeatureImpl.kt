/*
 * Adapts the component's boot timestamp writer to the SDK interface on the side-dependent
 * configuration base, which is given the device set along with the dispatcher and handler.
 */
package com.galvemex.mobilesdk.services.configuration.boottimestamp.internal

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
import com.galvemex.mobilesdk.services.configuration.boottimestamp.BootTimestampFeature
import com.galvemex.nativemonitoring.services.configuration.boottimestamp.BootTimestampFeature as CompBootTimestampFeature

internal class BootTimestampFeatureImpl(
    private val feature: CompBootTimestampFeature,
    devices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideDependentConfigurationFeatureImpl(feature, devices, dispatcher, handler), BootTimestampFeature {
    /**
     * The component addresses the device by serial number, and the write goes through the
     * inherited call helper, which delivers the outcome to the callback; nothing here checks that
     * the device belongs to the set.
     */
    override fun write(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) =
        call(result) { feature.write(device.serialNumber) }
}
