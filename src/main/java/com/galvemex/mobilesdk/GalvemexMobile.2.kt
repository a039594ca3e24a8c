package com.galvemex.mobilesdk

import android.content.SharedPreferences

import com.galvemex.mobilesdk.common.internal.data.SDKDatabase
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsEventBuilderImpl
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsTrackerImpl
import com.galvemex.mobilesdk.services.connection.internal.ConnectionEventWriter
import com.galvemex.mobilesdk.services.connection.internal.storage.AnalyticsEventsCleanerImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DatabaseTransactionExecutorImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorageImpl

import kotlinx.coroutines.CoroutineScope

/**
 * Get the connection analytics tracker
 * Returns null if the [RequiredInterface.appStateProvider] is null
 */
internal fun RequiredInterface.getConnectionAnalyticsTracker(
    scope: CoroutineScope,
    preferences: SharedPreferences,
): ConnectionAnalyticsTrackerImpl? {
    // A null appStateProvider makes the whole function return null; otherwise `it` is the non-null
    // provider, passed to both the event builder and the tracker.
    return appStateProvider?.let {
        // One database instance backs the event writer, both storages and the cleaner, so every
        // DAO below reads and writes the same store.
        val db: SDKDatabase = SDKDatabase.getInstance(context)
        // This return exits the function from inside let. The result is the same as returning the
        // let value.
        return ConnectionAnalyticsTrackerImpl(
            coroutineScope = scope,
            connectionEventWriter = ConnectionEventWriter(db),
            connectionAnalyticsEventBuilder = ConnectionAnalyticsEventBuilderImpl(
                context = context,
                appStateProvider = it,
            ),
            discoveryAnalyticsStorage = DiscoveryAnalyticsStorageImpl(
                db.discoveryAnalyticsEventDao(),
            ),
            pairingAnalyticsStorage = PairingAnalyticsStorageImpl(db.pairingAnalyticsEventDao()),
            appStateProvider = it,
            analyticsEventsCleaner = AnalyticsEventsCleanerImpl(
                sharedPreferences = preferences,
                transactionExecutor = DatabaseTransactionExecutorImpl(db),
                analyticsAppStateDao = db.analyticsAppStateDao(),
                connectionAnalyticsEventDao = db.connectionAnalyticsEventDao(),
                pairingAnalyticsEventDao = db.pairingAnalyticsEventDao(),
                discoveryAnalyticsEventDao = db.discoveryAnalyticsEventDao(),
            )
        )
    }
}
