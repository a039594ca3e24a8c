/*
 * Assembles the health component API. Paired devices are turned into health devices using the
 * caller's connection manager and scope, and a component configuration takes its encryption
 * setting from the build. Both then go to HealthCompApiImpl together with the platform context,
 * handler, logging and consent collaborators.
 */
package com.galvemex.mobilesdk.services.factories.health

import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.component.HealthComponentConfiguration
import com.galvemex.mobile.sdk.BuildConfig
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.health.internal.HealthAnalyticsLogger
import com.galvemex.mobilesdk.services.health.internal.HealthCompApi
import com.galvemex.mobilesdk.services.health.internal.HealthCompApiImpl
import com.galvemex.mobilesdk.services.health.internal.HealthDebugLoggerAdapter
import com.galvemex.mobilesdk.services.health.internal.HealthDeviceConnectionManager
import com.galvemex.mobilesdk.services.health.internal.toHealthDevices

import kotlinx.coroutines.CoroutineScope

internal object HealthCompApiFactory {

    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        infoRepository: InfoRepositoryForwardCompatibilityDecorator,
        coroutineScope: CoroutineScope,
        healthDeviceConnectionManager: HealthDeviceConnectionManager,
        analyticsConsentProvider: AnalyticsConsentProvider,
        healthAnalyticsLogger: HealthAnalyticsLogger,
        debugLogger: HealthDebugLoggerAdapter
    ): HealthCompApi {

        // toHealthDevices receives the caller's connection manager and scope. With defaults,
        // HealthServiceFactory gives that same manager to HealthServiceImpl.
        val healthDevices = pairedDevices.toHealthDevices(
            healthDeviceConnectionManager,
            coroutineScope
        )

        val healthComponentConfiguration = getHealthComponentConfiguration()

        return HealthCompApiImpl(
            requiredInterface.context,
            requiredInterface.handler,
            infoRepository,
            healthAnalyticsLogger,
            debugLogger,
            analyticsConsentProvider,
            healthDevices,
            healthComponentConfiguration
        )
    }

    /**
     * A new configuration is created on every call. Only enableEncryption is set, so every other
     * field keeps HealthComponentConfiguration's default.
     */
    private fun getHealthComponentConfiguration(): HealthComponentConfiguration {
        val configuration = HealthComponentConfiguration()
        // ENCRYPT_HEALTH_DB is a BuildConfig constant fixed at build time, so callers of this
        // factory cannot switch encryption at runtime.
        configuration.enableEncryption = BuildConfig.ENCRYPT_HEALTH_DB
        return configuration
    }
}
