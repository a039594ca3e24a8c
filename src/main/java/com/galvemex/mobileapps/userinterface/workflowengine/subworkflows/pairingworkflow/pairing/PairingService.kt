/*
 * Runs a device pairing session and the removal of earlier pairings, and publishes their progress
 * through two StateFlows and a callback. pair() sets isPairing, registers the observer, sets every
 * requested side to Pairing, notifies onPairingResult and then starts the async pairing. Each
 * result from the observer updates its side and notifies again. finalizePairing() waits until the
 * SDK lists as many devices as succeeded, then unregisters the observer, clears the state and
 * lowers isPairing. Results that arrive while currentPairingState is null are dropped, so pair()
 * must come before results are expected.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing

import android.util.Log
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.services.StartedServicesUseCase
import com.galvemex.mobileapps.application.util.asFlow
import com.galvemex.mobileapps.audiologicalcore.SideCollection
import com.galvemex.mobileapps.audiologicalcore.set
import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo
import com.galvemex.mobileapps.hdpairing.PairingErrorCode
import com.galvemex.mobileapps.hdpairing.PairingStatus
import com.galvemex.mobileapps.requiredinterface.PairingWorkflowServiceAsync
import com.galvemex.mobileapps.requiredinterface.RemovePreviousPairingsReceiver
import com.galvemex.mobileapps.userinterface.workflowengine.services.serviceobservers.PairingServiceObserver
import com.galvemex.mobilesdk.GalvemexMobile
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Singleton
class PairingService @Inject constructor(
    private val pairingWorkflowServiceAsync: PairingWorkflowServiceAsync,
    private val pairingManager: PairingManager,
    private val startedServicesUseCase: StartedServicesUseCase,
) {
    private val _isUnpairing = MutableStateFlow(false)
    private var pairingServiceObserver: PairingServiceObserver
    /**
     * Null outside a session between pair() and finalizePairing(); while null, observer results
     * are ignored.
     */
    var currentPairingState: SideCollection<DevicePairingState>? = null
        private set
    var currentPairingDevices: FittingDevicesInfo? = null
        private set
    /**
     * Receives the same SideCollection instance on every notification, not a snapshot, so a
     * receiver that keeps it will see later per-side updates.
     */
    var onPairingResult: ((SideCollection<DevicePairingState>) -> Unit)? = null
    /**
     * Guards against registering the same observer twice when pair() is called again before
     * finalizePairing().
     */
    private var isObserverRegistered = false

    private val _isPairing = MutableStateFlow(false)
    val isPairing: StateFlow<Boolean> = _isPairing.asStateFlow()
    val isUnpairing: StateFlow<Boolean> = _isUnpairing.asStateFlow()

    init {
        // A null result is ignored and UNAIDED throws inside the closure; PAIRING_FAILED becomes
        // PairingFailed and any other status becomes PairedSuccessfully, both keeping the result's
        // error code.
        pairingServiceObserver = PairingServiceObserver(
            onPairDeviceResultClosure = { pairingResult ->
                if (pairingResult == null) return@PairingServiceObserver

                if (pairingResult.status == PairingStatus.UNAIDED)
                    throw Exception("Pairing result with Unaided status returned")

                val pairingState = if (pairingResult.status == PairingStatus.PAIRING_FAILED)
                    DevicePairingState.PairingFailed(pairingResult.errorCode)
                else
                    DevicePairingState.PairedSuccessfully(pairingResult.errorCode)

                currentPairingState?.also {
                    it[pairingResult.side] = pairingState
                    notifyPairingResult()
                }
            },
        )
    }

    fun removePreviousPairings(onPairedDevicesRemoved: (Boolean) -> Unit) {
        // The finally block lowers isUnpairing even when waiting or removal throws, although the
        // callback is then not invoked.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                _isUnpairing.value = true
                waitForServicesStopped()
                val removed = removePreviousPairings()
                onPairedDevicesRemoved(removed)
            } finally {
                _isUnpairing.value = false
            }
        }
    }

    // Suspends until no service is reported as started any more
    private suspend fun waitForServicesStopped() {
        // firstOrNull returns on the first false or on flow completion; while every emission is
        // true it keeps suspending.
        startedServicesUseCase.anyServiceStarted.firstOrNull { !it }
    }

    private suspend fun removePreviousPairings(): Boolean {
        return try {
            pairingManager.removeAllPairedDevices()
            // Resumes only when the receiver fires; if receive is never called, this coroutine
            // stays suspended and isUnpairing stays true.
            suspendCoroutine { continuation ->
                pairingWorkflowServiceAsync.removePreviousPairingsAsync(object : RemovePreviousPairingsReceiver() {
                    override fun receive(removedSuccessfully: Boolean) {
                        continuation.resume(removedSuccessfully)
                    }
                })
            }
        } catch (e: Exception) {
            // Any exception from either removal step is reported to the caller as false instead of
            // being rethrown.
            Log.e("PairingService", "Failed to remove previous pairings", e)
            false
        }
    }

    private suspend fun waitForSdkPairedDeviceCount(count: Int) {
        // Matches on exact equality: with two successful sides it waits until the SDK lists
        // exactly two devices, and a third device would keep it waiting.
        GalvemexMobile.shared.getPairingService().pairedDevices.asFlow().firstOrNull { devices ->
            devices.size == count
        }
    }

    fun pair(devicesInfo: FittingDevicesInfo) {
        _isPairing.value = true
        registerObservers()

        currentPairingDevices = devicesInfo
        // A fresh collection replaces any earlier session; sides absent from devicesInfo stay
        // null.
        currentPairingState = SideCollection(null, null)

        devicesInfo.deviceInfos.forEach {
            val pairingState = DevicePairingState.Pairing(errorCode = PairingErrorCode.NONE)
            currentPairingState?.setSideItem(it.side, pairingState)
        }

        // Lets the callback show every requested side as Pairing before the async pairing starts.
        notifyPairingResult()

        pairingWorkflowServiceAsync.pairAsync(devicesInfo)
    }

    fun finalizePairing() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Wait until the SDK reports as many paired devices as were paired successfully
                currentPairingState?.count { it is DevicePairingState.PairedSuccessfully }?.let {
                    waitForSdkPairedDeviceCount(it)
                }

                unregisterObservers()
                resetPairingState()
            } finally {
                _isPairing.value = false
            }
        }
    }

    private fun registerObservers() {
        if (!isObserverRegistered) {
            pairingWorkflowServiceAsync.registerObserverAsync(pairingServiceObserver)
        }
        // Set even when already true, so repeated pair() calls leave it true.
        isObserverRegistered = true
    }

    private fun unregisterObservers() {
        if (isObserverRegistered) {
            pairingWorkflowServiceAsync.unregisterObserverAsync(pairingServiceObserver)
            isObserverRegistered = false
        }
    }

    private fun notifyPairingResult() {
        currentPairingState?.also { onPairingResult?.invoke(it) }
    }

    private fun resetPairingState() {
        currentPairingState = null
    }
}
