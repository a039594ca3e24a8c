/*
 * Implements the connection service by building its analytics provider from the given logger,
 * consent provider, storages and scope, and otherwise tracks only whether it was disposed.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProvider
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.services.connection.ConnectionAnalyticsProvider
import com.galvemex.mobilesdk.services.connection.ConnectionAnalyticsProviderImpl
import com.galvemex.mobilesdk.services.connection.ConnectionService
import com.galvemex.mobilesdk.services.connection.internal.storage.ConnectionAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorage
import kotlinx.coroutines.CoroutineScope

internal class ConnectionServiceImpl(
    analyticsLogger: AnalyticsLogger,
    analyticsConsentProvider: AnalyticsConsentProvider,
    connectionAnalyticsStorage: ConnectionAnalyticsStorage,
    pairingAnalyticsStorage: PairingAnalyticsStorage,
    discoveryAnalyticsStorage: DiscoveryAnalyticsStorage,
    scope: CoroutineScope,
) : ConnectionService {
    /**
     * Created once at construction and shared by every reader of analytics.
     */
    override val analytics: ConnectionAnalyticsProvider = ConnectionAnalyticsProviderImpl(
        scope, analyticsLogger, analyticsConsentProvider, connectionAnalyticsStorage, pairingAnalyticsStorage, discoveryAnalyticsStorage
    )

    override var disposed = false
        private set

    /**
     * Only sets the flag; the analytics provider and the scope are not touched. Repeated calls
     * leave the flag true.
     */
    override fun dispose() {
        disposed = true
    }
}
