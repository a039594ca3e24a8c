/*
 * Forwards the iBeacon disable command for one paired device to the monitoring component by serial
 * number, with device state handled by the side-dependent base class.
 */
package com.galvemex.mobilesdk.services.configuration.ibeacon.internal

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
import com.galvemex.mobilesdk.services.configuration.ibeacon.IBeaconFeature
import com.galvemex.nativemonitoring.services.configuration.ibeacon.IBeaconFeature as CompIBeaconFeature

internal class IBeaconFeatureImpl(
    private val feature: CompIBeaconFeature,
    devices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideDependentConfigurationFeatureImpl(feature, devices, dispatcher, handler), IBeaconFeature {
    /**
     * Uses the Unit form of call, so the component's Result<Unit> maps straight to the callback.
     * The method returns before the command completes, and the callback fires on the dispatcher.
     */
    override fun disableUntilNextReboot(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) =
        call(result) { feature.disableUntilNextReboot(device.serialNumber) }
}
