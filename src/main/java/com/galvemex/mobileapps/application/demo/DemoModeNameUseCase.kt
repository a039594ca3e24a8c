/*
 * Turns connected-device callbacks into a shared flow of the demo device name. Each change of the
 * last connected device handle emits the provider's name if demo mode is on at that moment, or
 * null otherwise. Repeated equal values are dropped, and the flow starts eagerly with a replay of
 * one.
 */
package com.galvemex.mobileapps.application.demo

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.applicationstaterepository.ConnectedDeviceInfo
import com.galvemex.mobileapps.applicationstaterepository.ConnectedDeviceInfoObserver
import com.galvemex.mobileapps.audiologicalcore.Side
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn

/**
 * Flow that emits the name of the currently connected demo-mode device.
 */
@Singleton
class DemoModeNameUseCase @Inject constructor(
    demoService: DemoService,
    private val connectedDeviceInfo: ConnectedDeviceInfo,
    private val demoModeNameProvider: DemoModeNameProvider
) {

    /**
     * The flag is read through value at callback time, so a demo-mode change alone emits nothing
     * until the next handle change.
     */
    private val isDemoModeEnabled: StateFlow<Boolean> =
        demoService.isDemoModeEnabledStateFlow(GlobalScope)

    /**
     * A [SharedFlow] which emits the name of the currently connected demo-mode device.
     * If not in demo-mode, `null` is emitted.
     *
     * The flow always has a replay cache of `1`.
     */
    val demoModeName: SharedFlow<String?> = callbackFlow {
        val observer = object : ConnectedDeviceInfoObserver() {
            override fun onLastConnectedDeviceHandleChanged(
                side: Side,
                was: String?,
                now: String?
            ) {
                // The side, was and now arguments are ignored. trySendBlocking blocks the callback
                // thread when the buffer is full instead of dropping the value.
                trySendBlocking(
                    if (isDemoModeEnabled.value) {
                        demoModeNameProvider.getDemoModeName()
                    } else {
                        null
                    }
                )
            }
        }
        // Until the first callback fires, the replay cache is empty, so new subscribers get no
        // value yet.
        connectedDeviceInfo.registerObserver(observer)
        awaitClose { connectedDeviceInfo.unregisterObserver(observer) }
    }.distinctUntilChanged().shareIn(
        GlobalScope,
        SharingStarted.Eagerly,
        1
    )
}
