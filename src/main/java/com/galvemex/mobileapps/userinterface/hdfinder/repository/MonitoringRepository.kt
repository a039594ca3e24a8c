/*
 * Turns RSSI readings from each Side's paired device into one StateFlow map of RssiValue levels
 * keyed by HiSide. Each Side owns a switchable slot that holds either a live monitoring flow or a
 * single NO_SIGNAL emission. startObservingRssiForSelectedHi fills one slot, and
 * stopObservingActiveRssi resets them all. The slots are flattened with flatMapLatest, combined,
 * and shared as a state that starts at NO_SIGNAL for every HiSide.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.repository

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.RssiValue
import com.galvemex.hdfinder.repository.RssiRepository
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.pairing.getDeviceForSide
import com.galvemex.mobileapps.userinterface.common.ext.toHiSide
import com.galvemex.mobileapps.userinterface.common.ext.toSide
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Singleton
class MonitoringRepository @Inject constructor(
    private val monitoringManager: MonitoringManager,
    private val pairingManager: PairingManager
) : RssiRepository {

    /**
     * The map gets one slot per Side entry at construction, which is what lets the !! lookups
     * below find a value. Assigning a new inner flow makes flatMapLatest cancel collection of the
     * previous one.
     */
    private val rssiSideFlows: Map<Side, MutableStateFlow<Flow<RssiSideValue>>> =
        Side.entries.associateWith { MutableStateFlow(emptyRssiSideValueFlow(it)) }
    /**
     * combine emits only once every side has emitted. The empty flows emit immediately, so a full
     * map appears as soon as collection starts. Collection runs in GlobalScope only while there is
     * a subscriber.
     */
    override val rssiValueFlow: StateFlow<Map<HiSide, RssiValue>> = rssiSideFlows.values
        .map { monoFlow -> monoFlow.flatMapLatest { it } }.toTypedArray()
        .let { combine(*it) { array -> array.associate { it.side.toHiSide() to it.rssiValue } } }
        .stateIn(
            GlobalScope, SharingStarted.WhileSubscribed(),
            HiSide.entries.associateWith { RssiValue.NO_SIGNAL }
        )

    override fun startObservingRssiForSelectedHi(side: HiSide) {
        val selectedHiSide = side.toSide()
        // Only this side's slot changes, so the other side keeps its current flow and stays
        // observed.
        rssiSideFlows[selectedHiSide]!!.value = rssiSideValueFlow(selectedHiSide)
    }

    override fun stopObservingActiveRssi() {
        Side.entries.forEach {
            rssiSideFlows[it]!!.value = emptyRssiSideValueFlow(it)
        }
    }

    /**
     * The flow is cold, so the device lookup and monitoring request run each time flatMapLatest
     * starts collecting it, not when it is assigned.
     */
    private fun rssiSideValueFlow(side: Side): Flow<RssiSideValue> = flow {
        val device = pairingManager.getDeviceForSide(side)
        val rssiStateFlow = monitoringManager.getRssiState(
            devices = setOf(device),
            readIntervalInMillis = RSSI_READ_INTERVAL_MIN_VALUE
        )
        // Each payload must contain the device key, because a missing entry throws.
        val rssiValuesFlow = rssiStateFlow.map {
            RssiSideValue(
                side = side,
                rssiValue = it.payload[device]!!.toRssiValue()
            )
        }
        emitAll(rssiValuesFlow)
    }

    private fun emptyRssiSideValueFlow(side: Side): Flow<RssiSideValue> {
        return flowOf(RssiSideValue(side = side, rssiValue = RssiValue.NO_SIGNAL))
    }

    /**
     * A failed read maps to NO_SIGNAL, so it looks the same as not observing.
     */
    private fun AsyncResult<Int, SMError>.toRssiValue(): RssiValue {
        return when (this) {
            is AsyncResult.Success -> result.toRssiValue()
            is AsyncResult.Failure -> RssiValue.NO_SIGNAL
        }
    }

    /**
     * The first matching threshold wins. For example, -90 is not <= -101 but is <= -86, giving
     * FAIR; -75 gives VERY_GOOD, and -60 gives EXCELLENT.
     */
    private fun Int.toRssiValue(): RssiValue = when {
        this <= -101 -> RssiValue.POOR
        this <= -86 -> RssiValue.FAIR
        this <= -80 -> RssiValue.GOOD
        this <= -71 -> RssiValue.VERY_GOOD
        this >= -70 -> RssiValue.EXCELLENT
        else -> RssiValue.NO_SIGNAL
    }

    data class RssiSideValue(
        val side: Side,
        val rssiValue: RssiValue
    )

    private companion object {
        @Deprecated("Not covered by direct unit testing")
        const val RSSI_READ_INTERVAL_MIN_VALUE = 1000
    }
}
