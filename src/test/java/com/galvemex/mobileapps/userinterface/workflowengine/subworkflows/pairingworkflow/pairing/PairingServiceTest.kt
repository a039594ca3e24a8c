/*
 * Tests PairingService on top of a native pairing service object that records pairing requests and
 * observers and never answers on its own. The pairing manager reports no paired devices, and no
 * service is started. The test pairs a left and a right device and checks the first callback, in
 * which both sides are pairing. It then sends one result for each side through the observer the
 * service registered. Each result adds a callback that changes only its own side.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing

import android.os.Looper
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.services.StartedServicesUseCase
import com.galvemex.mobileapps.applicationstaterepository.DeviceDescriptor
import com.galvemex.mobileapps.audiologicalcore.Side
import com.galvemex.mobileapps.audiologicalcore.Sides
import com.galvemex.mobileapps.audiologicalcore.get
import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo
import com.galvemex.mobileapps.hdpairing.PairingErrorCode
import com.galvemex.mobileapps.hdpairing.PairingResult
import com.galvemex.mobileapps.hdpairing.PairingServiceGetPairingHistoryObserver
import com.galvemex.mobileapps.hdpairing.PairingServiceObserver
import com.galvemex.mobileapps.hdpairing.PairingStatus
import com.galvemex.mobileapps.requiredinterface.HasBinauralPairedDevicesReceiver
import com.galvemex.mobileapps.requiredinterface.HasPairedDevicesReceiver
import com.galvemex.mobileapps.requiredinterface.PairingWorkflowServiceAsync
import com.galvemex.mobileapps.requiredinterface.RemovePreviousPairingsReceiver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pairing two found devices; each side's result from the native pairing service reaches the workflow. */
@RunWith(RobolectricTestRunner::class)
class PairingServiceTest {
    /**
     * The service registers its observer here; single() later requires that exactly one is
     * registered.
     */
    private val observers = mutableListOf<PairingServiceObserver>()
    /**
     * Holds every FittingDevicesInfo passed to pairAsync, in order.
     */
    private val paired = mutableListOf<FittingDevicesInfo>()

    // The native (Djinni) pairing service, which cannot run here: it records what it is given.
    private val nativeService = object : PairingWorkflowServiceAsync() {
        override fun pairAsync(fittingDevicesInfo: FittingDevicesInfo) { paired += fittingDevicesInfo }
        override fun getPairingHistoryAsync(o: PairingServiceGetPairingHistoryObserver) = Unit
        // Previous pairings are reported as removed at once; the other queries never answer.
        override fun removePreviousPairingsAsync(r: RemovePreviousPairingsReceiver) = r.receive(true)
        override fun hasBinauralPairedDevicesAsync(r: HasBinauralPairedDevicesReceiver) = Unit
        override fun hasPairedDevicesAsync(r: HasPairedDevicesReceiver) = Unit
        override fun registerObserverAsync(o: PairingServiceObserver) { observers += o }
        override fun unregisterObserverAsync(o: PairingServiceObserver) { observers -= o }
    }
    private val pairingManager = object : PairingManager {
        override val pairedDevices = emptyFlow<Set<DeviceKey>>()
        override suspend fun getPairedDevices() = emptySet<DeviceKey>()
        override suspend fun removeAllPairedDevices(removeRemoteControlData: Boolean) = Unit
    }
    private val startedServices = object : StartedServicesUseCase {
        override val anyServiceStarted = MutableStateFlow(false)
    }

    /**
     * The serial number includes the side, so the two descriptors differ.
     */
    private fun device(side: Side) = DeviceDescriptor("HI", "label", "p", "pl", "sn-$side", side)

    @Test
    fun pairingBothSidesReportsEachSideResult() {
        val service = PairingService(nativeService, pairingManager, startedServices)
        val states = mutableListOf<List<DevicePairingState?>>()
        // Each callback is recorded as a list of the left state then the right state.
        service.onPairingResult = { states += listOf(it[Side.LEFT], it[Side.RIGHT]) }
        val info = FittingDevicesInfo(7, Sides.BOTH, arrayListOf(device(Side.LEFT), device(Side.RIGHT)), arrayListOf())

        // Before any looper drain, pair has set isPairing, passed the info to the native service
        // and made one callback with both sides pairing.
        service.pair(info)
        assertTrue(service.isPairing.value)
        assertEquals(listOf(info), paired)
        assertTrue(states.single().all { it is DevicePairingState.Pairing })

        // The left side reports PAIRED and the right side reports PAIRING_FAILED, in that order.
        observers.single().onPairDeviceResult(PairingResult(Side.LEFT, PairingStatus.PAIRED, PairingErrorCode.NONE))
        observers.single().onPairDeviceResult(PairingResult(Side.RIGHT, PairingStatus.PAIRING_FAILED, PairingErrorCode.NONE))
        // Drains the main looper so that result handling posted there runs before the callbacks
        // are counted.
        shadowOf(Looper.getMainLooper()).idle()

        // Three callbacks in all: the first one, then one for each result, with each result
        // changing only its own side.
        assertEquals(3, states.size)
        assertTrue(states[1][0] is DevicePairingState.PairedSuccessfully && states[1][1] is DevicePairingState.Pairing)
        assertTrue(states[2][0] is DevicePairingState.PairedSuccessfully && states[2][1] is DevicePairingState.PairingFailed)
        // currentPairingState holds the latest states, in which one of the two sides succeeded.
        assertEquals(1, service.currentPairingState!!.count { it is DevicePairingState.PairedSuccessfully })
    }
}
