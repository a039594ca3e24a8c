/*
 * Reports whether device location is on, both as a one-shot check and as a StateFlow. The flow's
 * current value is refreshed by a broadcast receiver listening for provider changes, and the
 * receiver is unregistered when collection ends.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

@Singleton
class GlobalLocationStateService @Inject constructor(
    private val context: Context
) {
    // Emits the current state and re-emits whenever the location providers change.
    fun isLocationEnabledFlow(scope: CoroutineScope): StateFlow<Boolean> = callbackFlow {
        // Sends the reading at subscription time, because the receiver only fires on later
        // provider changes.
        trySend(isLocationEnabled())
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(isLocationEnabled())
            }
        }
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        // Each call to isLocationEnabledFlow registers its own receiver. With Eagerly sharing, the
        // receiver stays registered until the supplied scope is cancelled.
        context.registerReceiver(receiver, filter)
        awaitClose { context.unregisterReceiver(receiver) }
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = isLocationEnabled()
    )

    fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(LocationManager::class.java)
        // Location counts as enabled if either the GPS or the network provider is on, so a
        // network-only setup still yields true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
