/*
 * Adapts the component's digital listening check mode writer to the SDK interface on the
 * side-dependent configuration base, turning the SDK's action into the component's form before
 * each write.
 */
package com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal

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
import com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal.DigitalListeningCheckModeAction
import com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeFeature
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeFeature as CompDigitalListeningCheckModeFeature

internal class DigitalListeningCheckModeFeatureImpl(
    private val feature: CompDigitalListeningCheckModeFeature,
    devices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideDependentConfigurationFeatureImpl(feature, devices, dispatcher, handler), DigitalListeningCheckModeFeature {
    /**
     * The device is named by its serial number, while the action's side and microphone selection
     * go through toCompDigitalListeningCheckModeAction. The device argument and the side inside
     * the action are passed on separately.
     */
    override fun write(device: PairedDevice, action: DigitalListeningCheckModeAction, result: (AsyncResult<Unit, SMError>) -> Unit) =
        call(result) { feature.write(device.serialNumber, action.toCompDigitalListeningCheckModeAction()) }
}
