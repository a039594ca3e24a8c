/*
 * Works out which monitored device is on the phone's ear side and publishes it as a Result in a
 * StateFlow. On construction it collects the feature's per-device state map. On each emission it
 * asks the feature, device by device, whether that device is on the phone side. Answers go to a
 * success handler, which may set the remembered device and the flow, and errors go to a failure
 * handler, which may set the flow.
 */
package com.galvemex.nativemonitoring.common.internal

import androidx.annotation.VisibleForTesting
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.services.configuration.phoneearside.PhoneEarSideFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Suppress("detekt:CheckInternal")
internal class PhoneEarSideObserver(
    scope: CoroutineScope,
    private val phoneEarSideFeature: PhoneEarSideFeature,
) {
    /**
     * Last device that answered true; handleFailure compares serial numbers against it, so a
     * disconnect only counts for that device. It stays null until a true answer arrives.
     */
    private var phoneEarSideDevice: MonitoringDevice? = null

    /**
     * Collectors see this FeatureIsInitialising failure until the first handled answer replaces
     * it.
     */
    private val _phoneEarSideDeviceFlow =
        MutableStateFlow<Result<MonitoringDevice>>(
            Result.failure(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising)),
        )

    val phoneEarSideDeviceFlow: StateFlow<Result<MonitoringDevice>> =
        _phoneEarSideDeviceFlow

    init {
        scope.launch {
            phoneEarSideFeature.state.collect { deviceFeatureState ->
                val isSingleDevice = deviceFeatureState.size == 1
                deviceFeatureState.forEach {
                    checkPhoneEarSideDevice(
                        it.key,
                        isSingleDevice,
                    )
                }
            }
        }
    }

    @VisibleForTesting
    internal suspend fun checkPhoneEarSideDevice(
        device: MonitoringDevice,
        isSingleDevice: Boolean,
    ) {
        val serialNumber = device.serialNumber
        val result =
            phoneEarSideFeature.isOnPhoneSide(
                serialNumber,
            )

        // A Result is either a failure or a success, so at most one of these two branches runs per
        // device.
        result.exceptionOrNull()?.let { handleFailure(serialNumber, it) }
        if (result.isSuccess) {
            handleSuccessResult(
                device,
                checkNotNull(result.getOrNull()),
                isSingleDevice,
            )
        }
    }

    private fun handleSuccessResult(
        device: MonitoringDevice,
        isPhoneEarSide: Boolean,
        isSingleDevice: Boolean,
    ) {
        when (isPhoneEarSide) {
            true -> {
                phoneEarSideDevice = device
                _phoneEarSideDeviceFlow.value = Result.success(device)
            }
            // Example: a map holds left and right, left answers false and right true. Left's false
            // changes nothing because isSingleDevice is false, and right publishes success(right)
            // in either order.
            false ->
                if (isSingleDevice) {
                    _phoneEarSideDeviceFlow.value =
                        Result.failure(MonitoringError.MissingPhoneEarSideDevice())
                }
        }
    }

    private fun handleFailure(
        serialNumber: String,
        throwable: Throwable,
    ) {
        // Other errors, or errors from any other device, leave the flow as it was.
        if (serialNumber == phoneEarSideDevice?.serialNumber && throwable is MonitoringError.NotConnected) {
            _phoneEarSideDeviceFlow.value = Result.failure(MonitoringError.NotConnected())
        }
    }
}
