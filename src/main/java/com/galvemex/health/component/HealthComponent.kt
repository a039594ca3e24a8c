package com.galvemex.health.component

import android.content.Context
import android.os.Handler
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.analytics.HealthAnalyticsLogger
import com.galvemex.health.cache.DataCache
import com.galvemex.health.cache.DataCacheImpl
import com.galvemex.health.cache.DataCacheRequiredInterface
import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.component.migration.HealthMigrationExecutor
import com.galvemex.health.component.migration.impl.HealthMigration_1_2
import com.galvemex.health.component.migration.impl.HealthMigration_2_3
import com.galvemex.health.component.service.HealthService
import com.galvemex.health.component.service.HealthServiceDelegate
import com.galvemex.health.component.service.HealthServiceEventListener
import com.galvemex.health.component.service.HealthServiceInternal
import com.galvemex.health.component.service.HealthServiceInternalImpl
import com.galvemex.health.component.service.SchemaConsentService
import com.galvemex.health.component.service.live.manager.LiveValueManagerImpl
import com.galvemex.health.component.service.sync.DataSyncService
import com.galvemex.health.component.service.sync.DataSyncServiceInternal
import com.galvemex.health.component.service.sync.DataSyncServiceInternalImpl
import com.galvemex.health.component.service.sync.SynchronizedDataKeeperFactory
import com.galvemex.health.component.service.sync.state.LastSyncDatesProviderImpl
import com.galvemex.health.component.service.sync.state.SharedSyncProgressStateManager
import com.galvemex.health.component.service.sync.state.SharedSyncSettingsManager
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.HealthDatabaseHelper
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.db.transaction.TransactionExecutorImpl
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.HealthProfileService
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.model.Device
import com.galvemex.health.features.DefaultSupportedObjectsExtractor
import com.galvemex.health.features.DeviceFeatureSuppressor
import com.galvemex.health.features.DeviceObjectsHelper
import com.galvemex.health.features.HealthInfoAccess
import com.galvemex.health.features.InfoRepository
import com.galvemex.health.features.InfoRepositoryImpl
import com.galvemex.health.features.SupportedFeaturesFilter
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.features.SupportedObjectsExtractor
import com.galvemex.health.features.provider.impl.FeaturesRequiredObjectsProvider
import com.galvemex.health.features.provider.impl.LiveRequiredObjectsProvider
import com.galvemex.health.features.provider.impl.LogRequiredObjectsProvider
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.logger.debugging.DebugLogger
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.Logger
import com.galvemex.health.logger.logD
import com.galvemex.health.storage.DataStorageImpl
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.HealthLogCacheStateRepositoryImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The three basic data classes that provide access to health hearing data are retrieved by defining a health component.
 *
 * **Usage**
 *
 * Creation of a health component is the entry point for whole health API. Next services are retrieved and they you can
 * start use published methods. Created services must be stored in proper variable (like field) to mantain them.
 * ```
 * val healthComponent = HealthComponent(
 *      context = context,
 *      handler = Handler(Looper.getMainLooper()),
 *      devices = setOf(devices),
 *      infoAccess = object : HealthInfoAccess {
 *          override fun getHealthInfo(): HealthInfo {
 *              return HealthInfo()
 *          }
 *      },
 *      debugLogger = null,
 *      healthAnalyticsLogger = healthStoreAnalyticsLogger,
 *      analyticsConsentProvider = object : AnalyticsConsentProvider {
 *          override fun getAnalyticConsent(): AnalyticsConsent {
 *              return AnalyticsConsent.Allowed
 *          }
 *      }
 * )
 *
 * By accessing to [healthService] health app store data as well as health app notify selected devices
 * about current health profile.
 * healthComponent.healthService
 *
 * By accessing to [dataSyncService] health app can synchronize it's health logs.
 * healthComponent.dataSyncService
 * ```
 *
 * @param context An application context. Must not be [android.app.Activity] context.
 * @param handler A handler where the code (services) will be executed. Usually this is the main handler.
 * @param devices A set of [Device]. Api will check all hearing devices and based on their data initialize applicable.
 * @param infoAccess An instance of [HealthInfoAccess] that provides health related information like age or sex.
 * @param debugLogger An instance of [DebugLogger] that is using to gather analytics, statistics and debug info.
 * Set a null if you don't want to collect debugging data.
 * @param healthAnalyticsLogger An interface for storing certain operations in health database such as manual,
 * wireless or automatic synchronization of services.
 * @param analyticsConsentProvider a provider for getting informed about current user's consent for sending analytic
 * data.
 *
 * @see [HealthService]
 * @see [DataSyncService]
 */
class HealthComponent(
    private val context: Context,
    private val handler: Handler,
    devices: Set<Device>,
    infoAccess: HealthInfoAccess,
    debugLogger: DebugLogger? = null,
    private val healthAnalyticsLogger: HealthAnalyticsLogger,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
    private val componentConfiguration: HealthComponentConfiguration = HealthComponentConfiguration()
) : HealthServiceEventListener, CoroutineScope, Disposable {

    /**
     * This becomes true only as the last step of dispose and cannot be set from outside.
     */
    override var disposed: Boolean = false
        private set

    /**
     * All handler-bound services share this dispatcher, so their coroutines run on the handler's
     * thread.
     */
    private val dispatcher: HandlerDispatcher = handler.asCoroutineDispatcher("dispatcher_health_component")

    private val job: Job = SupervisorJob()

    private val deviceManager: DeviceManager
    private val schemaConsentService: SchemaConsentService
    private val dataSyncServiceInternal: DataSyncServiceInternal
    private val healthServiceInternal: HealthServiceInternal

    /**
     * A main service into component. Offers a wide set of elements like devices management, supported features,
     * supported spread sheet versions, health profile and storing health data
     *
     * @see HealthService
     */
    val healthService: HealthService
        get() = healthServiceInternal

    /**
     * An object class used for synchronizing health hearing device data with a specified data store.
     * It's provide a synchronization of sequence numbers and synchronization of health logs
     * and gives abilities to observe synchronization states
     * of individual hearing health devices and clients receive optimistic sync progress via asynchronous command.
     *
     * **Usage**
     * ```
     * val job = launch {
     *     healthComponent.dataSyncService.sync().collect { syncStatus ->  }
     * }
     * ```
     *
     * @see DataSyncService
     */
    val dataSyncService: DataSyncService
        get() = dataSyncServiceInternal

    init {
        // The logger is installed first so that the initialization message and every later step
        // log through it. A null logger is passed through as is.
        initHealthLogger(debugLogger)

        logD(
            "HealthComponent",
            DebugMessage.publicMessage("HealthComponent(hash=${hashCode()}) initialization...")
        )

        val healthDatabase = HealthDatabaseHelper.getHealthDatabase(
            context, componentConfiguration.enableEncryption
        )

        val transactionExecutor = TransactionExecutorImpl(healthDatabase)
        val dataStorage = getDataStorage(healthDatabase, transactionExecutor)

        // This blocks the constructing thread until all migrations finish, so no service built
        // below can read storage in a pre-migration state. If the component is created on the
        // handler's thread, that thread waits here too.
        runBlocking {
            executeHealthMigrations(dataStorage)
        }

        val infoRepository: InfoRepository = InfoRepositoryImpl(infoAccess)
        val supportedObjectsExtractor = DefaultSupportedObjectsExtractor(infoRepository)

        deviceManager = DeviceManager(
            handler = handler,
            coroutineContext = coroutineContext,
            devices = devices.map { HCHealthDevice(it, supportedObjectsExtractor) }.toSet(),
            dataStorage = dataStorage,
            deviceObjectsHelper = DeviceObjectsHelper(supportedObjectsExtractor),
        )

        // This is a snapshot of device info taken right after the manager is built.
        // LastSyncDatesProviderImpl sees only these devices.
        val devicesInfo = deviceManager.devicesInfo.toSet()

        val healthLogCacheStateManager = getHealthLogCacheStateManager(healthDatabase)

        // getSupportedFeaturesHandler reads the deviceManager field, so this call must stay after
        // deviceManager is assigned.
        val supportedFeaturesHandler = getSupportedFeaturesHandler(supportedObjectsExtractor)

        val dataCoordinator = DataCoordinator(
            storage = dataStorage,
            bleService = deviceManager,
            healthLogCacheStateManager = healthLogCacheStateManager,
            supportedFeaturesHandler = supportedFeaturesHandler
        )

        // These are obtained through getInstance rather than constructed here.
        val sharedSyncSettingsManager = SharedSyncSettingsManager.getInstance(handler, dataStorage)

        val healthProfileService = HealthProfileService(
            dispatcher = coroutineContext,
            deviceService = deviceManager,
            dataCoordinator = dataCoordinator
        )

        // Adding Dispatchers.IO replaces the handler dispatcher for this service, so its work runs
        // off the handler thread. It keeps the component's job.
        schemaConsentService =
            SchemaConsentService(
                scope = this + Dispatchers.IO,
                database = healthDatabase,
                deviceManager = deviceManager,
                consentProvider = analyticsConsentProvider,
                supportedFeaturesHandler = supportedFeaturesHandler
            )

        // The cache shares the same TransactionExecutor as dataStorage, so both use transactions
        // on the same database.
        val dataCache: DataCache = DataCacheImpl(
            DataCacheRequiredInterface(healthDatabase), transactionExecutor
        )
        val deviceDataManager = DeviceDataManager(
            dataCache = dataCache,
            deviceManager = deviceManager,
            healthProfileService = healthProfileService,
            schemaConsentService = schemaConsentService,
            supportedFeaturesHandler = supportedFeaturesHandler,
            analyticsConsentProvider = analyticsConsentProvider
        )

        // Sync runs on the handler dispatcher directly rather than on coroutineContext, so it does
        // not take the component's job.
        dataSyncServiceInternal = DataSyncServiceInternalImpl(
            dispatcher = dispatcher,
            dataStorage = dataStorage,
            deviceManager = deviceManager,
            deviceDataManager = deviceDataManager,
            syncSettingsManager = sharedSyncSettingsManager,
            syncProgressStateManager = SharedSyncProgressStateManager.getInstance(handler),
            lastSyncDatesProvider = LastSyncDatesProviderImpl(
                handler = handler,
                dataStorage = dataStorage,
                devices = devicesInfo
            ),
            supportedFeaturesHandler = supportedFeaturesHandler,
            analyticsConsentProvider = analyticsConsentProvider,
            schemaConsentService = schemaConsentService,
            analyticsLogger = healthAnalyticsLogger,
            logCacheStateManager = healthLogCacheStateManager,
            synchronizedDataKeeperFactory = SynchronizedDataKeeperFactory(
                dataStorage = dataStorage, transactionExecutor = transactionExecutor
            )
        )

        // A single delegate serves both the health service and the live value manager, which takes
        // its services list.
        val delegate =
            HealthServiceDelegate.create(deviceManager, dataCoordinator, supportedFeaturesHandler)

        healthServiceInternal = HealthServiceInternalImpl(
            dispatcher = dispatcher,
            coordinator = dataCoordinator,
            syncSettingsManager = sharedSyncSettingsManager,
            supportedFeaturesHandler = supportedFeaturesHandler,
            healthServiceDelegate = delegate,
            healthProfileService = healthProfileService,
            liveValueManager = LiveValueManagerImpl(
                coroutineDispatcher = dispatcher,
                metricServices = delegate.services,
                dataStorage = dataStorage,
                dataCoordinator = dataCoordinator,
                deviceManager = deviceManager,
                featuresHandler = supportedFeaturesHandler
            ),
            deviceManager = deviceManager,
            syncController = dataSyncServiceInternal
        )

        (healthServiceInternal as HealthServiceInternalImpl).addEventListener(this)

        // HandlerDispatcher posts this block to the handler, so it runs after the constructor
        // returns and after this component is registered as an event listener. Phone ear data is
        // read before the health profile is sent, so devices get the profile built from fresh
        // data.
        launch {
            deviceManager.readAndUpdatePhoneEarData()

            healthProfileService.sendCurrentHealthProfileToAllDevices()
        }
    }

    /**
     * Every read of this property shares the same supervisor job, so each launch and each
     * component that captures coroutineContext is tied to it, and dispose cancels them through
     * this scope. A failing child does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    /**
     * This is the fire-and-forget variant: it returns at once and syncs sequence numbers on the
     * handler. Callers that must wait for the sync use onHealthLogsDeleted.
     */
    override fun onHealthLogsDeletedAsync() {
        launch {
            dataSyncServiceInternal.syncSeqNumbersAndSetAsCurrent()
        }
    }

    /**
     * This suspends until sequence numbers are synced and set as current, so the caller can order
     * work after it.
     */
    override suspend fun onHealthLogsDeleted() {
        dataSyncServiceInternal.syncSeqNumbersAndSetAsCurrent()
    }

    /**
     * Services that use the device manager and database are disposed before them. disposed is set
     * only after every step returns, so it stays false if any step throws.
     */
    override fun dispose() {
        job.cancel()

        healthServiceInternal.dispose()

        dataSyncServiceInternal.dispose()

        schemaConsentService.dispose()

        deviceManager.dispose()

        // This is called on the helper itself, not on the healthDatabase instance obtained in
        // init.
        HealthDatabaseHelper.dispose()

        disposed = true
    }

    private fun initHealthLogger(logger: DebugLogger?) {
        Logger.setLogger(logger)
    }

    private fun getDataStorage(
        healthDatabase: HealthDatabase,
        transactionExecutor: TransactionExecutor
    ): DataStorage {
        return DataStorageImpl(
            preferences = SharedPreferencesProvider.getSettingsSharedPreferences(context),
            healthDatabase = healthDatabase,
            transactionExecutor = transactionExecutor
        )
    }

    private fun getHealthLogCacheStateManager(
        healthDatabase: HealthDatabase
    ) = HealthLogCacheStateManager(
        healthLogCacheStateRepository = HealthLogCacheStateRepositoryImpl(
            healthLogCacheStateDao = healthDatabase.healthLogCacheStateDao()
        )
    )

    private fun getSupportedFeaturesHandler(supportedObjectsExtractor: SupportedObjectsExtractor) =
        SupportedFeaturesHandler(
            handler = handler,
            deviceManager = deviceManager,
            supportedLogFeaturesFilter = SupportedFeaturesFilter(
                supportedObjectsExtractor = supportedObjectsExtractor,
                requiredObjectsProvider = LogRequiredObjectsProvider(),
            ),
            supportedLiveFeaturesFilter = SupportedFeaturesFilter(
                supportedObjectsExtractor = supportedObjectsExtractor,
                requiredObjectsProvider = LiveRequiredObjectsProvider(),
            ),
            supportedSyncFeaturesFilter = SupportedFeaturesFilter(
                supportedObjectsExtractor = supportedObjectsExtractor,
                requiredObjectsProvider = FeaturesRequiredObjectsProvider(),
            ),
            featureSuppressor = DeviceFeatureSuppressor(),
        )

    private suspend fun executeHealthMigrations(dataStorage: DataStorage) {
        HealthMigrationExecutor(
            storage = dataStorage,
            migrations = listOf(HealthMigration_1_2, HealthMigration_2_3)
        ).also {
            // Shared across component instances so migrations never run concurrently
            migrationMutex.withLock {
                it.migrate()
            }
        }
    }

    private companion object {
        /**
         * Held in the companion, so one mutex serves every HealthComponent in the process. dispose
         * never releases or replaces it.
         */
        val migrationMutex = Mutex()
    }
}
