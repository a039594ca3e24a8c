/*
 * Builds the health component's object graph by hand for tests. A StandInHealthDevice holds a
 * phone-ear side object and a discharging battery state, plus whatever the caller's prepare block
 * adds. An encrypted health database carries storage and transactions, and the device, feature,
 * coordinator and data managers are layered on top. Most services share one main-looper Handler,
 * so their work runs only when Robolectric's main looper is idled; the init block does that until
 * the device manager reports a connected phone ear. syncService builds a new
 * DataSyncServiceInternalImpl on each call, and close disposes the database helper.
 */
package com.galvemex.health

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galvemex.communicationtypes.generated.BatteryChargingStateDeviceObject
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.ChargingStateBox
import com.galvemex.communicationtypes.generated.PhoneEarSide
import com.galvemex.communicationtypes.generated.PhoneEarSideDeviceObject
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.analytics.HealthAnalyticsLogger
import com.galvemex.health.cache.DataCacheImpl
import com.galvemex.health.cache.DataCacheRequiredInterface
import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.component.service.SchemaConsentService
import com.galvemex.health.component.service.sync.DataSyncServiceInternalImpl
import com.galvemex.health.component.service.sync.SynchronizedDataKeeperFactory
import com.galvemex.health.component.service.sync.state.LastSyncDatesProviderImpl
import com.galvemex.health.component.service.sync.state.SharedSyncProgressStateManager
import com.galvemex.health.component.service.sync.state.SharedSyncSettingsManager
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.db.HealthDatabaseHelper
import com.galvemex.health.db.transaction.TransactionExecutorImpl
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.HealthProfileService
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.features.DefaultSupportedObjectsExtractor
import com.galvemex.health.features.DeviceFeatureSuppressor
import com.galvemex.health.features.DeviceObjectsHelper
import com.galvemex.health.features.InfoRepositoryImpl
import com.galvemex.health.features.SupportedFeaturesFilter
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.features.provider.impl.FeaturesRequiredObjectsProvider
import com.galvemex.health.features.provider.impl.LiveRequiredObjectsProvider
import com.galvemex.health.features.provider.impl.LogRequiredObjectsProvider
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.model.Side
import com.galvemex.health.standin.StandInHealthDevice
import com.galvemex.health.storage.DataStorageImpl
import com.galvemex.health.storage.repository.HealthLogCacheStateRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.flow.emptyFlow
import org.robolectric.Shadows.shadowOf

/**
 * The health component's services joined as HealthComponent joins them, over one stand-in phone-ear
 * device in the battery-powered state; [prepare] lets the device hold its objects first.
 */
internal class HealthRig(prepare: StandInHealthDevice.() -> Unit) {
    /**
     * prepare runs last, after the two default objects are held.
     */
    val device = StandInHealthDevice("HEALTH-1", Side.LEFT).apply {
        hold(PhoneEarSideDeviceObject(PhoneEarSide(isPhoneEarSide = true)))
        hold(BatteryChargingStateDeviceObject(ChargingStateBox(ChargingState.DISCHARGING)))
        prepare()
    }
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A main-looper handler shared by DeviceManager, SupportedFeaturesHandler and, as a coroutine
     * dispatcher, HealthProfileService. Their posted work waits until the main looper is idled.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Obtained through HealthDatabaseHelper, which close() disposes at the end of a test.
     */
    val database = HealthDatabaseHelper.getHealthDatabase(context, useEncryption = true)
    val transactions = TransactionExecutorImpl(database)
    /**
     * Storage keeps its preference data in the file health_rig, next to the database and
     * transaction executor above.
     */
    val storage = DataStorageImpl(context.getSharedPreferences("health_rig", Context.MODE_PRIVATE), database, transactions)
    /**
     * One extractor over the device's info access feeds DeviceObjectsHelper and all three feature
     * filters.
     */
    private val extractor = DefaultSupportedObjectsExtractor(InfoRepositoryImpl(device.infoAccess))
    /**
     * A consent provider whose flow never emits and which refuses every schema. The same object
     * goes to schema consents, the data manager and the sync service.
     */
    private val consents = object : AnalyticsConsentProvider {
        override val consentsChangeFlow = emptyFlow<Unit>()
        override fun isConsentProvided(schemaId: String) = false
    }
    /**
     * DeviceManager is given exactly one device, the held one wrapped in HCHealthDevice.
     */
    val deviceManager = DeviceManager(
        handler, handler.asCoroutineDispatcher(), setOf(HCHealthDevice(device, extractor)), storage, DeviceObjectsHelper(extractor),
    )
    /**
     * Three filters over the same extractor, one for each required-objects provider: log, live and
     * features.
     */
    val features = SupportedFeaturesHandler(
        handler, deviceManager,
        SupportedFeaturesFilter(extractor, LogRequiredObjectsProvider()),
        SupportedFeaturesFilter(extractor, LiveRequiredObjectsProvider()),
        SupportedFeaturesFilter(extractor, FeaturesRequiredObjectsProvider()),
        DeviceFeatureSuppressor(),
    )
    val logCacheStates = HealthLogCacheStateManager(HealthLogCacheStateRepositoryImpl(database.healthLogCacheStateDao()))
    val dataCoordinator = DataCoordinator(storage, deviceManager, logCacheStates, features)
    /**
     * SchemaConsentService gets its own IO-dispatcher scope instead of the main handler.
     */
    private val schemaConsents = SchemaConsentService(CoroutineScope(Dispatchers.IO), database, deviceManager, consents, features)
    val deviceDataManager = DeviceDataManager(
        DataCacheImpl(DataCacheRequiredInterface(database), transactions),
        deviceManager,
        HealthProfileService(handler.asCoroutineDispatcher(), deviceManager, dataCoordinator),
        schemaConsents,
        features,
        consents,
    )

    /**
     * The sync service as HealthComponent builds it, on a health thread of its own (its storage reads block), with a
     * fresh settings manager rather than the shared one of another test.
     */
    fun syncService(): DataSyncServiceInternalImpl {
        // Each call starts a new HandlerThread. The same health handler backs the service's
        // dispatcher, both state managers and the last-sync-dates provider, so their posted work
        // runs in order on that thread.
        val health = Handler(HandlerThread("health").apply { start() }.looper)
        return DataSyncServiceInternalImpl(
            health.asCoroutineDispatcher(), storage, deviceManager, deviceDataManager,
            SharedSyncSettingsManager.newInstance(health, storage), SharedSyncProgressStateManager.getInstance(health),
            LastSyncDatesProviderImpl(health, storage, deviceManager.devicesInfo.toSet()), features, consents, schemaConsents,
            analyticsLogger = object : HealthAnalyticsLogger { override fun logPayload(payload: String) = Unit }, logCacheStateManager = logCacheStates,
            synchronizedDataKeeperFactory = SynchronizedDataKeeperFactory(storage, transactions),
        )
    }

    /**
     * Kotlin runs this after every property above, in declaration order, so deviceManager already
     * exists here.
     */
    init {
        // The connection of the device is handled on the main thread (with the database between):
        // its phone-ear side is read and stored.
        val until = System.currentTimeMillis() + 5_000
        while (deviceManager.connectedPhoneEar == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Call after each test; it disposes the helper the database came from.
     */
    fun close() = HealthDatabaseHelper.dispose()
}
