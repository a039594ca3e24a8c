/*
 * Wraps a native Roger license feature for a fixed set of paired devices, running its work on the
 * given dispatcher in its own coroutine scope. Construction seeds the observable state from the
 * native state's current value. A coroutine then copies each native state change into it,
 * converted per paired device. Reads run in the same scope and hand a converted result to the
 * caller's callback. Calling dispose cancels the scope, which stops both the state mirroring and
 * any unfinished reads.
 */
package com.galvemex.mobilesdk.services.monitoring.rogerlicense.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseStatus
import com.galvemex.mobilesdk.services.monitoring.rogerlicense.RogerLicenseInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfo as NativeRogerLicenseInfo
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfoFeature as NativeRogerLicenseInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseStatus as NativeRogerLicenseStatus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

internal class RogerLicenseInfoFeatureImpl(
    private val rogerLicenseInfo: NativeRogerLicenseInfoFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : RogerLicenseInfoFeature, CoroutineScope {
    /**
     * SupervisorJob keeps a failing read from cancelling the state collection or other reads; only
     * dispose cancels them all.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * This is declared before init, so it is set before observeState launches a coroutine that
     * writes to it.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(rogerLicenseInfo.state.value.toPairedDeviceState(pairedDevices), handler)

    override fun read(device: PairedDevice, result: (AsyncResult<RogerLicenseInfo, SMError>) -> Unit) {
        launch {
            val readResult = rogerLicenseInfo.read(device.serialNumber)
            // The callback runs inside the coroutine on the dispatcher, not through the handler,
            // and native values pass through toRogerLicenseInfo.
            result(readResult.toAsyncResult { toRogerLicenseInfo(it) })
        }
    }

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize RogerLicenseInfo."))

        observeState()
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose RogerLicenseInfoFeatureImpl."))
        // Once the scope is cancelled, launch does not run its block, so a read made after dispose
        // never calls its callback.
        cancel()
    }

    // Mirrors every native state change onto the paired devices.
    private fun observeState() {
        launch {
            rogerLicenseInfo.state.collect { nativeState ->
                state.value = nativeState.toPairedDeviceState(pairedDevices)
            }
        }
    }

    private fun toRogerLicenseInfo(it: NativeRogerLicenseInfo) = RogerLicenseInfo(
        schoolStatus = toRogerLicenseStatus(it.school),
        adultStatus = toRogerLicenseStatus(it.adult)
    )

    /**
     * The when has no else branch, so a new native status must be mapped here before this
     * compiles.
     */
    private fun toRogerLicenseStatus(it: NativeRogerLicenseStatus): RogerLicenseStatus = when (it) {
        NativeRogerLicenseStatus.NOT_INSTALLED -> RogerLicenseStatus.NOT_INSTALLED
        NativeRogerLicenseStatus.INSTALLED -> RogerLicenseStatus.INSTALLED
        NativeRogerLicenseStatus.LOCKED -> RogerLicenseStatus.LOCKED
        NativeRogerLicenseStatus.BOOKED -> RogerLicenseStatus.BOOKED
    }
}
