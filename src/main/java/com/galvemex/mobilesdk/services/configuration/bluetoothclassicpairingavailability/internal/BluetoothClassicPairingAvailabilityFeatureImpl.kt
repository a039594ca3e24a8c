/*
 * Adapts the component's Bluetooth classic pairing availability read to the SDK interface. It
 * defines no stream of its own and forwards reads through the side-independent configuration base.
 */
package com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.internal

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
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingAvailabilityFeature
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingState
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingAvailabilityFeature as CompBluetoothClassicPairingAvailabilityFeature

internal class BluetoothClassicPairingAvailabilityFeatureImpl(
    private val feature: CompBluetoothClassicPairingAvailabilityFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideIndependentConfigurationFeatureImpl(feature, dispatcher, handler), BluetoothClassicPairingAvailabilityFeature {
    /**
     * Passes the component read and a mapper to the inherited call helper; the mapper wraps the
     * result's isPaired flag, so a read reporting paired becomes
     * BluetoothClassicPairingState(true).
     */
    override fun read(result: (AsyncResult<BluetoothClassicPairingState, SMError>) -> Unit) =
        call(result, { feature.read() }) { BluetoothClassicPairingState(it.isPaired) }
}
