/*
 * Adapts the component's Bluetooth classic pairing activation setting to the SDK interface on the
 * side-independent configuration base. The activation stream is derived from the component's
 * value, with each component state converted to the SDK enum by the private mapper. Activate and
 * deactivate each hand the component's matching call and the caller's callback to the inherited
 * call helper, and results reach the caller through that helper.
 */
package com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.internal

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
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingConfigurationFeature
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingConfigurationFeature as CompBluetoothClassicPairingConfigurationFeature
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState as CompBluetoothClassicPairingActivationState

internal class BluetoothClassicPairingConfigurationFeatureImpl(
    private val feature: CompBluetoothClassicPairingConfigurationFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideIndependentConfigurationFeatureImpl(feature, dispatcher, handler), BluetoothClassicPairingConfigurationFeature {
    /**
     * Created once at construction from the component's value and the given handler; nothing in
     * this class replaces it later.
     */
    override val value: Observable<AsyncResult<BluetoothClassicPairingActivationState, SMError>> = observe(feature.value, handler) { it.toBluetoothClassicPairingActivationState() }

    override fun activate(result: (AsyncResult<Unit, SMError>) -> Unit) = call(result) { feature.activate() }

    override fun deactivate(result: (AsyncResult<Unit, SMError>) -> Unit) = call(result) { feature.deactivate() }

    /**
     * Maps ACTIVE to ACTIVE and INACTIVE to INACTIVE; the when must stay exhaustive, so a new
     * component constant needs a branch here.
     */
    private fun CompBluetoothClassicPairingActivationState.toBluetoothClassicPairingActivationState(): BluetoothClassicPairingActivationState = when (this) {
        CompBluetoothClassicPairingActivationState.ACTIVE -> BluetoothClassicPairingActivationState.ACTIVE
        CompBluetoothClassicPairingActivationState.INACTIVE -> BluetoothClassicPairingActivationState.INACTIVE
    }
}
