/*
 * Builds the pairing service on top of the native mobile core's device repository. The caller's
 * callbacks for checking and cleaning up service usage are passed straight into
 * PairingServiceImpl. When a connection analytics tracker is supplied, it is attached to the new
 * service's pairing events before the service is returned.
 */
package com.galvemex.mobilesdk.services.factories.pairing

import android.content.SharedPreferences

import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsTracker
import com.galvemex.mobilesdk.services.pairing.PairingService
import com.galvemex.mobilesdk.services.pairing.internal.PairingServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory

import kotlin.Lazy

import kotlinx.coroutines.CoroutineScope

@Suppress("EXPERIMENTAL_API_USAGE")
internal object PairingServiceFactory {

    fun create(
        requiredInterface: RequiredInterface,
        remoteControlFactory: RemoteControlFactory,
        isAnyServiceUsing: (Set<PairedDevice>) -> Boolean,
        cleanUpServiceInstances: (Set<PairedDevice>) -> Unit,
        nativeMobileCore: Lazy<MobileCoreLib>,
        coroutineScope: CoroutineScope,
        sharedPreferences: SharedPreferences,
        nativeConnectionManager: NativeConnectionManager,
        connectionAnalyticsTracker: ConnectionAnalyticsTracker?
    ): PairingService {
        // Reading nativeMobileCore.value forces the Lazy, so the mobile core library is
        // initialized here if nothing has initialized it yet.
        val pairingService = PairingServiceImpl(
            nativeMobileCore.value.deviceRepository,
            coroutineScope,
            sharedPreferences, requiredInterface,
            isAnyServiceUsing,
            cleanUpServiceInstances,
            nativeConnectionManager,
            remoteControlFactory
        )
        // The tracker is optional. With null, no pairing analytics are recorded, and the service
        // is returned unchanged.
        connectionAnalyticsTracker?.trackPairings(pairingService.devicePairingEventFlow)
        return pairingService
    }
}
