package com.galvemex.mobilesdk

import android.content.Context
import android.content.SharedPreferences

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.loggers.Logging
import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.common.Version
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidator
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidatorImpl
import com.galvemex.mobilesdk.common.internal.childScope
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.isUsingAnyOfDevices
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.toBimodalDeviceBlocking
import com.galvemex.mobilesdk.common.internal.infodata.InfoDataProviderImpl
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.asyncremotesupport.AsynchronousRemoteSupportService
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.DeviceIdleStateValidator
import com.galvemex.mobilesdk.services.common.internal.DeviceIdleStateValidatorImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.NativeMonitoringComponent
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.ClientIdProvider
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.contextidlogger.DeviceContextLoggerImpl
import com.galvemex.mobilesdk.services.common.internal.contextidlogger.PairedDeviceContextIdLogger
import com.galvemex.mobilesdk.services.common.internal.devicestorage.DeviceStorageFactory
import com.galvemex.mobilesdk.services.common.internal.devicestorage.DeviceStorageWrapper
import com.galvemex.mobilesdk.services.configuration.ConfigurationService
import com.galvemex.mobilesdk.services.connection.ConnectionService
import com.galvemex.mobilesdk.services.discovery.DiscoveryService
import com.galvemex.mobilesdk.services.factories.asyncremotesupport.AsynchronousRemoteSupportServiceFactory
import com.galvemex.mobilesdk.services.factories.configuration.ConfigurationServiceFactory
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory
import com.galvemex.mobilesdk.services.factories.discovery.DiscoveryServiceFactory
import com.galvemex.mobilesdk.services.factories.firmwareupdate.FirmwareUpdateServiceFactory
import com.galvemex.mobilesdk.services.factories.health.HealthServiceFactory
import com.galvemex.mobilesdk.services.factories.monitoring.MonitoringServiceFactory
import com.galvemex.mobilesdk.services.factories.monitoring.NativeMonitoringComponentFactory
import com.galvemex.mobilesdk.services.factories.pairing.PairingServiceFactory
import com.galvemex.mobilesdk.services.factories.remotecontrol.BasicRemoteControlServiceFactory
import com.galvemex.mobilesdk.services.factories.remotesupport.RemoteSupportServiceFactory
import com.galvemex.mobilesdk.services.factories.selffitting.SelfFittingServiceFactory
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConfiguration
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import com.galvemex.mobilesdk.services.firmwareupdate.internal.convertToSMError
import com.galvemex.mobilesdk.services.health.HealthService
import com.galvemex.mobilesdk.services.health.internal.HealthDebugLoggerAdapter
import com.galvemex.mobilesdk.services.monitoring.MonitoringInfoAccessPointImpl
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import com.galvemex.mobilesdk.services.pairing.PairingService
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.PredefinedCustomProgramLocalisation
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceBase
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportConfiguration
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportService
import com.galvemex.mobilesdk.services.remotesupport.internal.RemoteSupportServiceImpl
import com.galvemex.mobilesdk.services.selffitting.SelfFittingService

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import com.galvemex.mobilesdk.services.mobilecore.InfoAccessPointImpl
import com.galvemex.mobilesdk.services.mobilecore.NativeMobileCoreDebugLoggerAdapter
import com.galvemex.mobilesdk.services.mobilecore.toMCMessageSeverity
import com.galvemex.mobilesdk.common.internal.data.SDKDatabase
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsEventBuilderImpl
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsTrackerImpl
import com.galvemex.mobilesdk.services.connection.internal.ConnectionEventWriter
import com.galvemex.mobilesdk.services.connection.internal.storage.AnalyticsEventsCleanerImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DatabaseTransactionExecutorImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorageImpl

/**
 * The entry point for the Galvemex Mobile SDK.
 * In order to initialize the SDK and retrieve the [GalvemexMobile] singleton, the
 * [GalvemexMobile.configure] function has to be called first, otherwise the [GalvemexMobile.shared]
 * function throws a [SMException] with [SMError.invalidRequest] reason "The SDK must be
 * initialized before its usage.".
 */
class GalvemexMobile @Throws(SMException::class) private constructor(
    private val requiredInterface: RequiredInterface
) : Disposable, CoroutineScope {

    companion object {
        const val GALVEMEX_MOBILE_DISPATCHER_NAME = "Galvemex_mobile_dispatcher"

        /**
         * Set only by configure and cleared only by dispose. Every service getter checks it before
         * doing anything else.
         */
        private var sharedInstance: GalvemexMobile? = null

        /**
         * The shared instance of the class.
         * @throws SMException if the SDK has not been configured yet with [configure].
         */
        val shared: GalvemexMobile
            get() {
                // Returns the configured instance. Null means not yet configured or already
                // disposed, and then the getter throws.
                sharedInstance?.run { return this }
                throw SMException(SMError.InvalidRequest(InvalidRequestReason.InvalidState("The SDK must be initialized before its usage.")))
            }

        @Throws(SMException::class)
        fun configure(requiredInterface: RequiredInterface) {

            // configure succeeds only while no instance is set. A second call throws until dispose
            // has cleared sharedInstance.
            if (sharedInstance != null) {
                requiredInterface.logger.logMessage(
                    MessageSeverity.DEBUG,
                    this.getTAG(),
                    "The SDK has to be disposed explicitly before it can be re-initialized again."
                )
                throw SMException(SMError.InvalidRequest(InvalidRequestReason.InvalidState("The SDK has to be disposed explicitly before it can be re-initialized again.")))
            }

            requiredInterface.logger.logMessage(MessageSeverity.DEBUG, this.getTAG(), "Initializing GalvemexMobile instance.")
            // If the constructor throws, sharedInstance stays null and configure can be called
            // again.
            sharedInstance = GalvemexMobile(requiredInterface)
        }

        private const val ROOT_PREFERENCES_NAME = "com.galvemex.mobilesdk"
    }

    /**
     * Kotlin runs init blocks and property initializers in source order, so this block runs before
     * every property below, and the logger is in place before any of their initializers or lazy
     * blocks log.
     */
    init {
        PrivacyLoggerImpl.setLogger(requiredInterface.logger)

        PrivacyLoggerImpl.info(this.getTAG(), Public("Initialized GalvemexMobileSDK 30.4.0 (2765)"))
    }

    /**
     * Keep this in step with the version logged in the init block.
     */
    val version = Version("30.4.0.2765")

    // Mobile - the base services which must be provided

    private val analyticsLogger = requiredInterface.analyticsLogger

    private val handler = requiredInterface.handler

    /**
     * One decorator instance is shared by the MobileCore access points, the info data provider,
     * LdsManager and the service factories.
     */
    internal val infoRepositoryForwardCompatibilityDecorator = InfoRepositoryForwardCompatibilityDecorator(
        infoRepository = requiredInterface.infoRepository
    )

    private val infoDataProvider = InfoDataProviderImpl(infoRepositoryForwardCompatibilityDecorator)

    /**
     * Coroutines launched in this scope run on the thread of the handler supplied by the required
     * interface.
     */
    private val dispatcher = handler.asCoroutineDispatcher(GALVEMEX_MOBILE_DISPATCHER_NAME)
    /**
     * A fresh Job makes this instance the parent of coroutines launched in its scope. Calling
     * cancel() in dispose cancels this Job and with it every such coroutine.
     */
    override val coroutineContext = dispatcher + Job()

    // The root shared preferences for GalvemexMobile.
    private val rootPreferences: SharedPreferences = requiredInterface.context
        .getSharedPreferences(ROOT_PREFERENCES_NAME, Context.MODE_PRIVATE)

    // The device storage to be used by all services.
    private val deviceStorage: DeviceStorageWrapper by lazy {
        // The device repository is handed over as a lazy value, so creating the storage does not
        // by itself start the native MobileCore.
        DeviceStorageFactory.create(
            lazy { nativeMobileCore.deviceRepository },
            handler,
            this,
            rootPreferences
        )
    }

    // The device combination validator.
    private val deviceCombinationValidator: DeviceCombinationValidator by lazy {
        DeviceCombinationValidatorImpl()
    }

    // The device idle state validator which provides helper functions for validation.
    private val deviceIdleStateValidator: DeviceIdleStateValidator by lazy {
        DeviceIdleStateValidatorImpl()
    }

    /**
     * Created on first use. runBlocking blocks whichever thread first touches this property until
     * MobileCoreLib.getInstance returns. The enabled severities are mapped once at that point, so
     * the flow starts from that snapshot.
     */
    internal val nativeMobileCore: MobileCoreLib by lazy {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Initialize Native MobileCore."))

        runBlocking {
            MobileCoreLib.getInstance(
                enclosingContext = requiredInterface.context,
                accessPoint = InfoAccessPointImpl(infoRepositoryForwardCompatibilityDecorator),
                logging = Logging(
                    debugLogger = NativeMobileCoreDebugLoggerAdapter(),
                    severities = MutableStateFlow(
                        requiredInterface.logger.enabledSeverities.map {
                            it.toMCMessageSeverity()
                        }
                    )
                ),
                deviceBlocking = requiredInterface.toBimodalDeviceBlocking()
            )
        }
    }

    /**
     * Lazy, so it is built on first use after construction. It reads connectionAnalyticsTracker,
     * which is declared further down and is only initialized once the constructor has passed that
     * declaration.
     */
    private val nativeConnectionManager by lazy {
        // The client id comes from rootPreferences and is logged only as a Private value.
        val clientId = ClientIdProvider(rootPreferences).clientId

        PrivacyLoggerImpl.debug(
            this.getTAG(),
            Public("Initialize ${NativeConnectionManager.getTAG()} with clientId"),
            Private(clientId.toString())
        )

        // CoroutineScope(dispatcher) creates its own new Job, so this scope is not a child of this
        // instance's Job and is not cancelled by cancel() in dispose.
        NativeConnectionManager(
            clientId = clientId,
            scope = CoroutineScope(dispatcher),
            connectionAnalyticsTracker = connectionAnalyticsTracker
        )
    }

    private val deviceContextLogger = DeviceContextLoggerImpl(analyticsLogger, rootPreferences)

    /**
     * Built eagerly. Reading deviceStorage.pairedDevices here forces the lazy deviceStorage to be
     * created during construction, while nativeMobileCore stays deferred because the storage only
     * holds a lazy handle to it.
     */
    private val pairedDeviceContextIdLogger = PairedDeviceContextIdLogger(
        deviceStorage.pairedDevices,
        requiredInterface.consentProvider,
        deviceContextLogger,
        this
    )

    /**
     * This scope also gets its own Job and is independent of this instance's Job. The tracker is
     * closed explicitly in dispose instead.
     */
    private val connectionAnalyticsTracker = requiredInterface.getConnectionAnalyticsTracker(
        CoroutineScope(dispatcher),
        rootPreferences
    )

    // Services - Various functionalities provided by the AudioOne SDK

    private var discoveryService: WeakReference<DiscoveryService>? = null
    private var pairingService: WeakReference<PairingService>? = null
    private var connectionService: WeakReference<ConnectionService>? = null

    /**
     * Services are held through WeakReference, so a service the app no longer references can be
     * collected. get() then returns null and the next getter call builds a new one. Keys are
     * compared by set equality, so {A, B} and {B, A} select the same entry.
     */
    private var firmwareUpdateServices = mutableMapOf<Set<PairedDevice>, WeakReference<FirmwareUpdateService>>()
    private var basicRemoteControlServices = mutableMapOf<Set<PairedDevice>, WeakReference<BasicRemoteControlServiceBase>>()
    private var asynchronousRemoteSupportService = mutableMapOf<Set<PairedDevice>, WeakReference<AsynchronousRemoteSupportService>>()
    private var selfFittingService = mutableMapOf<Set<PairedDevice>, WeakReference<SelfFittingService>>()
    private var monitoringServices = mutableMapOf<Set<PairedDevice>, WeakReference<MonitoringService>>()
    private var configurationServices = mutableMapOf<Set<PairedDevice>, WeakReference<ConfigurationService>>()
    /**
     * Component scopes are held strongly, unlike the services, so cleanupServicesInstances and
     * dispose can still cancel them after the service object is gone.
     */
    private var monitoringServiceScopes = mutableMapOf<Set<PairedDevice>, CoroutineScope>()
    private var configurationServiceScopes = mutableMapOf<Set<PairedDevice>, CoroutineScope>()

    private var healthServices = mutableMapOf<Set<PairedDevice>, WeakReference<HealthService>>()
    /**
     * Held strongly and not keyed by device set, so there is at most one live remote support
     * service at a time.
     */
    private var remoteSupportService: RemoteSupportService? = null

    private val remoteControlFactory: RemoteControlFactory by lazy {
        RemoteControlFactory(
            context = requiredInterface.context,
            handler = handler,
            analyticsLogger = analyticsLogger,
            forwardCompatibilityDecorator = infoRepositoryForwardCompatibilityDecorator,
            fittingStateClientConfiguration = requiredInterface.fittingStateClientConfiguration,
            networkConfig = requiredInterface.networkConfig
        )
    }

    /**
     * This function may be called multiple times and will always return the same instance of
     * [ConnectionService] as long as it isn't disposed.
     *
     * @throws SMException in case of an error or if the call was made after [dispose]
     */
    @Throws(SMException::class)
    fun getConnectionService(): ConnectionService = handler.syncCond {
        // A cached service is returned only while its referent is still alive and not disposed.
        // Otherwise a new one is created and its reference replaces the stored one.
        throwIfNotInitialized()

        connectionService?.get()?.run {
            if (!disposed) {
                PrivacyLoggerImpl.info(this@GalvemexMobile.getTAG(), Public("Reuse existing ConnectionService."))
                return@syncCond this
            }
        }

        PrivacyLoggerImpl.info(this.getTAG(), Public("Initialize ConnectionService."))
        ConnectionServiceFactory.createConnectionService(
            coroutineScope = this,
            requiredInterface = requiredInterface
        ).also { service ->
            connectionService = WeakReference(service)
        }
    }

    /**
     * This function may be called multiple times and will always return the same instance of
     * [DiscoveryService] as long as it isn't explicitly cleared by executing [dispose].
     *
     * It's therefore only possible to get a new instance of [DiscoveryService] after it was
     * explicitly disposed by using the [DiscoveryService.dispose] method.
     *
     * @throws SMException in case of an error or if the call was made after [dispose]
     */
    @Throws(SMException::class)
    fun getDiscoveryService(): DiscoveryService = handler.syncCond {
        throwIfNotInitialized()

        discoveryService?.get()?.run {
            if (!disposed) {
                PrivacyLoggerImpl.info(this@GalvemexMobile.getTAG(), Public("Reuse existing DiscoveryService."))
                return@syncCond this
            }
        }

        PrivacyLoggerImpl.info(this.getTAG(), Public("Initialize DiscoveryService."))
        DiscoveryServiceFactory.create(
            requiredInterface = requiredInterface,
            nativeMobileCore = lazy { nativeMobileCore },
            coroutineScope = this,
            deviceContextLogger = deviceContextLogger,
            connectionAnalyticsTracker = connectionAnalyticsTracker
        ).also {
            discoveryService = WeakReference(it)
        }
    }

    /**
     * This function may be called multiple times and will always return the same instance of
     * [PairingService] as long as it isn't explicitly cleared by executing [dispose].
     *
     * It's therefore only possible to get a new instance of [PairingService] after it was
     * explicitly disposed by using the [PairingService.dispose] method.
     *
     * @throws SMException in case of an error or if the call was made after [dispose]
     */
    @Throws(SMException::class)
    fun getPairingService(): PairingService = handler.syncCond {
        throwIfNotInitialized()

        pairingService?.get()?.run {
            if (!disposed) {
                PrivacyLoggerImpl.info(this@GalvemexMobile.getTAG(), Public("Reuse existing PairingService."))
                return@syncCond this
            }
        }

        PrivacyLoggerImpl.info(this.getTAG(), Public("Initialize PairingService."))
        // The pairing service receives callbacks to ask whether any device-set service is busy and
        // to drop services outside a given device set. It also gets a child scope rather than this
        // scope.
        PairingServiceFactory.create(
            requiredInterface = requiredInterface,
            remoteControlFactory = remoteControlFactory,
            isAnyServiceUsing = this::isAnyServiceUsing,
            cleanUpServiceInstances = this::cleanupServicesInstances,
            nativeMobileCore = lazy { nativeMobileCore },
            coroutineScope = childScope(),
            sharedPreferences = rootPreferences,
            nativeConnectionManager = nativeConnectionManager,
            connectionAnalyticsTracker = connectionAnalyticsTracker
        ).also {
            pairingService = WeakReference(it)
        }
    }

    /**
     * Disposes and drops every service whose device set is not wholly inside pairedDevices.
     * Example: with pairedDevices {A}, entries keyed {A}, {A, B} and {B} leave only {A}. An empty
     * pairedDevices removes every entry with a non-empty key, while an empty key is always kept.
     */
    internal fun cleanupServicesInstances(pairedDevices: Set<PairedDevice>) {
        cleanupServiceInstances(basicRemoteControlServices, pairedDevices)
        cleanupServiceInstances(monitoringServices, pairedDevices)
        cleanupServiceInstances(configurationServices, pairedDevices)
        cleanupServiceInstances(healthServices, pairedDevices)
        cleanupServiceInstances(firmwareUpdateServices, pairedDevices)
        cleanupServiceInstances(asynchronousRemoteSupportService, pairedDevices)

        // Scopes stored under device sets not wholly inside pairedDevices are taken out of their
        // maps and cancelled, which also cancels anything launched in them.
        monitoringServiceScopes.keys.filter { !pairedDevices.containsAll(it) }
            .forEach { monitoringServiceScopes.remove(it)?.cancel() }
        configurationServiceScopes.keys.filter { !pairedDevices.containsAll(it) }
            .forEach { configurationServiceScopes.remove(it)?.cancel() }
    }

    private fun <T : Disposable> cleanupServiceInstances(
        services: MutableMap<Set<PairedDevice>, WeakReference<T>>,
        pairedDevices: Set<PairedDevice>
    ) {

        // Keys are collected first and removed in a second pass, because removing entries from the
        // map while iterating its key set would throw ConcurrentModificationException.
        val keysToBeRemoved = mutableListOf<Set<PairedDevice>>()

        services.keys.forEach { devices ->
            if (!pairedDevices.containsAll(devices)) {
                keysToBeRemoved.add(devices)
            }
        }

        keysToBeRemoved.forEach { devices ->
            services[devices]?.get()?.dispose()
            services.remove(devices)
        }
    }

    /**
     * Firmware update services are checked first, then the rest through isAnyOtherServiceUsing.
     * The first match logs a warning and returns true without checking further.
     */
    internal fun isAnyServiceUsing(pairedDevices: Set<PairedDevice>): Boolean {

        if (firmwareUpdateServices.isUsingAnyOfDevices(pairedDevices)) {
            PrivacyLoggerImpl.warning(this.getTAG(), Public("The FirmwareUpdate service is using any of the devices."))
            return true
        }

        return isAnyOtherServiceUsing(pairedDevices)
    }

    /**
     * Checks the same maps as isAnyServiceUsing except the firmware update services.
     */
    internal fun isAnyOtherServiceUsing(pairedDevices: Set<PairedDevice>): Boolean {

        if (basicRemoteControlServices.isUsingAnyOfDevices(pairedDevices)) {
            PrivacyLoggerImpl.warning(this.getTAG(), Public("The BasicRemoteControl service is using any of the devices."))
            return true
        }

        if (monitoringServices.isUsingAnyOfDevices(pairedDevices)) {
            PrivacyLoggerImpl.warning(this.getTAG(), Public("The Monitoring service is using any of the devices."))
            return true
        }

        if (configurationServices.isUsingAnyOfDevices(pairedDevices)) {
            PrivacyLoggerImpl.warning(this.getTAG(), Public("The Configuration service is using any of the devices."))
            return true
        }

        if (healthServices.isUsingAnyOfDevices(pairedDevices)) {
            PrivacyLoggerImpl.warning(this.getTAG(), Public("The Health service is using any of the devices."))
            return true
        }

        if (asynchronousRemoteSupportService.isUsingAnyOfDevices(pairedDevices)) {
            PrivacyLoggerImpl.warning(this.getTAG(), Public("The AsynchronousRemoteSupport service is using any of the devices."))
            return true
        }

        return false
    }

    /**
     * Provides the necessary interface for basic hearing devices remote control.
     *
     * This function may be called multiple times and will always return one and the same instance as
     * long as it isn't explicitly cleared by executing [dispose].
     *
     * It's therefore only possible to get a new instance of [BasicRemoteControlService] after it was
     * explicitly disposed by using the [BasicRemoteControlService.dispose] method.
     *
     * @param pairedDevices The paired devices which should be served by the [BasicRemoteControlService].
     * @param predefinedCustomProgramLocalisation Provides the translations for legacy predefined
     *                                            hearing programs.
     *
     * @throws SMException in case of an error or if the call was made after [dispose]
     */
    @Throws(SMException::class)
    fun getBasicRemoteControlService(
        pairedDevices: Set<PairedDevice>,
        predefinedCustomProgramLocalisation: PredefinedCustomProgramLocalisation? = null
    ): BasicRemoteControlService = handler.syncCond {

        throwIfNotInitialized()

        // Check if pairedDevices are compatible
        deviceCombinationValidator.validate(
            devices = pairedDevices,
            storedDevices = deviceStorage.pairedDevices.value,
            serviceDescription = "BasicRemoteControlService",
            services = basicRemoteControlServices
        )

        // The lookup uses the exact set, so only a firmware update service created for this same
        // combination is checked. The value is null when there is none.
        deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(
            firmwareUpdateService = firmwareUpdateServices[pairedDevices]
        )

        // Map keys come from toSet(), a separate set from the caller's argument, so later changes
        // to the argument cannot alter a stored key.
        val devices = pairedDevices.toSet()
        // An existing service is reused, but still gets the given localisation below.
        val service = basicRemoteControlServices[devices]?.get()
            ?.takeIf { !it.disposed }
            ?.also {
                PrivacyLoggerImpl.info(this.getTAG(), Public("Reuse existing BasicRemoteControlService."))
            }
            ?: run {
                PrivacyLoggerImpl.info(this.getTAG(), Public("Initialize BasicRemoteControlService."))

                BasicRemoteControlServiceFactory.create(
                    pairedDevices = devices,
                    requiredInterface = requiredInterface,
                    nativeConnectionManager = nativeConnectionManager,
                    deviceCombinationValidator = deviceCombinationValidator,
                    connectDeviceValidators = listOf(
                        getFirmwareCompatibilityValidator(devices)
                    ),
                    remoteControlFactory = remoteControlFactory,
                    mobileScope = this,
                    initLdsManagerIfNeeded = this::initLdsManagerIfNeeded
                ).also { service ->
                    basicRemoteControlServices[devices] = WeakReference(service)
                }
            }

        // Applied on every call, including reuse, so the latest argument wins. Passing null clears
        // a localisation set by an earlier call.
        if (service is BasicRemoteControlServiceImpl) {
            service.predefinedCustomProgramLocalisation = predefinedCustomProgramLocalisation
        }

        service
    }

    private fun getFirmwareCompatibilityValidator(
        devices: Set<PairedDevice>
    ): FirmwareCompatibilityConnectDeviceValidator =
        FirmwareCompatibilityConnectDeviceValidator(devices, infoDataProvider)

    /**
     * Returns an instance of an [RemoteSupportService] based on the provided configuration.
     *
     * This function may be called multiple times and will always return the same instance of
     * [RemoteSupportService] as long as it isn't explicitly cleared by executing [dispose].
     *
     * @throws SMException in case of an error or if the call was made after [dispose]
     */
    fun getRemoteSupportService(configuration: RemoteSupportConfiguration): RemoteSupportService =
        handler.syncCond {
            throwIfNotInitialized()

            // A live instance is reused only when its configuration equals the requested one.
            // Otherwise the call throws for as long as that instance is not disposed. A disposed
            // instance is treated as absent and replaced.
            remoteSupportService
                ?.takeIf { !it.disposed }
                ?.let {

                    if (it is RemoteSupportServiceImpl && it.configuration != configuration) {
                        throw SMException(
                            SMError.InvalidRequest(
                                reason = InvalidRequestReason.InvalidState(
                                    "A remote support service with a different configuration is still in use. There is only one remote support service instance allowed at a time."
                                )
                            )
                        )
                    }

                    PrivacyLoggerImpl.info(this@GalvemexMobile.getTAG(), Public("Reuse existing RemoteSupportService."))
                    return@syncCond it
                }

            PrivacyLoggerImpl.info(this.getTAG(), Public("Initialize RemoteSupportService."))
            // The service is bound to all devices currently in storage, not to a caller-chosen
            // set. It receives the dispatcher rather than this scope.
            return@syncCond RemoteSupportServiceFactory.create(
                pairedDevices = deviceStorage.pairedDevices.value,
                nativeConnectionManager = nativeConnectionManager,
                requiredInterface = requiredInterface,
                configuration = configuration,
                mobileScope = this.dispatcher
            ).also { service ->
                remoteSupportService = service
            }
        }

    @UnitronDevices
    fun getAsynchronousRemoteSupportService(
        pairedDevices: Set<PairedDevice>
    ): AsynchronousRemoteSupportService = handler.syncCond {

        throwIfNotInitialized()

        deviceCombinationValidator.validate(
            devices = pairedDevices,
            storedDevices = deviceStorage.pairedDevices.value,
            serviceDescription = "AsynchronousRemoteSupportService",
            services = asynchronousRemoteSupportService
        )

        deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(
            firmwareUpdateService = firmwareUpdateServices[pairedDevices]
        )

        val devices = pairedDevices.toSet()
        asynchronousRemoteSupportService[devices]?.get()?.run {
            if (!disposed) {
                PrivacyLoggerImpl.info(this@GalvemexMobile.getTAG(), Public("Reuse existing AsynchronousRemoteSupportService."))
                return@syncCond this
            }
        }

        PrivacyLoggerImpl.info(this.getTAG(), Public("Initialize AsynchronousRemoteSupportService."))

        AsynchronousRemoteSupportServiceFactory.create(
            pairedDevices = pairedDevices,
            requiredInterface = requiredInterface,
            coroutineScope = this,
            deviceCombinationValidator = deviceCombinationValidator,
            connectDeviceValidators = listOf(
                getFirmwareCompatibilityValidator(devices)
            ),
            nativeConnectionManager = nativeConnectionManager,
            onUnitronDevicesPresent = this::initLdsManagerIfNeeded
        ).also { service ->
            asynchronousRemoteSupportService[devices] = WeakReference(service)
        }
    }

    /**
     * Provides the self fitting service for supported hearing devices.
     *
     * This function may be called multiple times and will always return one and the same instance as
     * long as it isn't explicitly cleared by executing [dispose].
     *
     * It's therefore only possible to get a new instance of [SelfFittingService] after it was
     * explicitly disposed by using the [SelfFittingService.dispose] method.
     *
     * @param pairedDevices The paired devices which should be served by the [SelfFittingService].
     *
     * @throws SMException in case of an error or if the call was made after [dispose]
     */
    @UnitronDevices
    fun getSelfFittingService(
        pairedDevices: Set<PairedDevice>
    ): SelfFittingService = handler.syncCond {

        throwIfNotInitialized()

        // Check if pairedDevices are compatible
        deviceCombinationValidator.validate(
            devices = pairedDevices,
            storedDevices = deviceStorage.pairedDevices.value,
            serviceDescription = "SelfFittingService",
            services = selfFittingService
        )

        deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(
            firmwareUpdateService = firmwareUpdateServices[pairedDevices]
        )

        val devices = pairedDevices.toSet()
        selfFittingService[devices]?.get()?.run {
            if (!disposed) {
                PrivacyLoggerImpl.info(this@GalvemexMobile.getTAG(), Public("Reuse existing SelfFittingService."))
                return@syncCond this
            }
        }

        PrivacyLoggerImpl.info(this.getTAG(), Public("Initialize SelfFittingService."))

        SelfFittingServiceFactory.create(
            pairedDevices = pairedDevices,
            requiredInterface = requiredInterface,
            coroutineScope = this,
            dispatcher = dispatcher,
            deviceCombinationValidator = deviceCombinationValidator,
            connectDeviceValidators = listOf(
                getFirmwareCompatibilityValidator(devices)
            ),
            nativeConnectionManager = nativeConnectionManager,
            onUnitronDevicesPresent = this::initLdsManagerIfNeeded
        ).also { service ->
            selfFittingService[devices] = WeakReference(service)
        }
    }


    /**
     * Provides the necessary interface the monitoring service for supported hearing devices.
     *
     * This function may be called multiple times and will always return one and the same instance as
     * long as it isn't explicitly cleared by executing [dispose].
     *
     * It's therefore only possible to get a new instance of [MonitoringService] after it was
     * explicitly disposed by using the [MonitoringService.dispose] method.
     *
     * @param pairedDevices The paired devices for which the monitoring service should be provided.
     *
     * @throws SMException in case of an error or if the call was made after [dispose]
     */
    @Throws(SMException::class)
    fun getMonitoringService(pairedDevices: Set<PairedDevice>): MonitoringService =
        handler.syncCond {

            throwIfNotInitialized()

            deviceCombinationValidator.validate(
                devices = pairedDevices,
                storedDevices = deviceStorage.pairedDevices.value,
                serviceDescription = "MonitoringService",
                services = monitoringServices
            )

            deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(
                firmwareUpdateService = firmwareUpdateServices[pairedDevices]
            )

            val devices = pairedDevices.toSet()
            monitoringServices[devices]?.get()?.run {
                if (!disposed) {
                    PrivacyLoggerImpl.info(this@GalvemexMobile.getTAG(), Public("Reusing existing MonitoringService"))
                    return@syncCond this
                }
            }

            // Each newly built monitoring service gets a fresh child scope, recorded under devices
            // so that cleanup and dispose can cancel it.
            val nativeMonitoringComponent = getMonitoringServiceComponent(devices)
            return@syncCond MonitoringServiceFactory.create(
                pairedDevices = devices,
                requiredInterface = requiredInterface,
                dispatcher = dispatcher,
                connectionService = nativeMonitoringComponent.connectionService,
                nativeMonitoringService = nativeMonitoringComponent.component.monitoringService,
                monitoringAnalyticsService = nativeMonitoringComponent.component.analyticsService,
                onUnitronDevicesPresent = this::initLdsManagerIfNeeded,
            ).also { service ->
                monitoringServices[devices] = WeakReference(service)
            }
        }


    /**
     * Provides the possibility to change the configuration settings of supported hearing devices.
     *
     * This function may be called multiple times and will always return one and the same instance as
     * long as it isn't explicitly cleared by executing [dispose].
     *
     * It's therefore only possible to get a new instance of [ConfigurationService] after it was
     * explicitly disposed by using the [ConfigurationService.dispose] method.
     *
     * @param pairedDevices The selected [PairedDevice] to get a [ConfigurationService] instance for.
     *
     * @throws SMException in case of an error or if the call was made after [dispose]
     */
    @Throws(SMException::class, InterruptedException::class)
    fun getConfigurationService(
        pairedDevices: Set<PairedDevice>
    ): ConfigurationService = handler.syncCond {

        // Like the other getters, this body runs through handler.syncCond.
        throwIfNotInitialized()

        deviceCombinationValidator.validate(
            devices = pairedDevices,
            storedDevices = deviceStorage.pairedDevices.value,
            serviceDescription = "ConfigurationService",
            services = configurationServices
        )

        deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(
            firmwareUpdateService = firmwareUpdateServices[pairedDevices]
        )

        val devices = pairedDevices.toSet()
        configurationServices[devices]?.get()?.run {
            if (!disposed) {
                PrivacyLoggerImpl.info(this@GalvemexMobile.getTAG(), Public("Reusing existing ConfigurationService"))
                return@syncCond this
            }
        }

        PrivacyLoggerImpl.info(this.getTAG(), Public("Initializing ConfigurationService"))

        val nativeConfigurationComponent = getConfigurationServiceComponent(devices)

        return@syncCond ConfigurationServiceFactory.create(
            pairedDevices = devices,
            requiredInterface = requiredInterface,
            connectionService = nativeConfigurationComponent.connectionService,
            monitoringConfigurationService = nativeConfigurationComponent.component.configurationService,
            dispatcher = dispatcher
        ).also { service ->
            configurationServices[devices] = WeakReference(service)
        }
    }

    /**
     * Monitoring and configuration use the same native component factory but record their scopes
     * in separate maps, so cancelling one kind does not stop the other.
     */
    private fun getMonitoringServiceComponent(devices: Set<PairedDevice>) =
        getNativeMonitoringComponent(devices, monitoringServiceScopes)

    private fun getConfigurationServiceComponent(devices: Set<PairedDevice>) =
        getNativeMonitoringComponent(devices, configurationServiceScopes)

    private fun getNativeMonitoringComponent(
        devices: Set<PairedDevice>,
        scopes: MutableMap<Set<PairedDevice>, CoroutineScope>
    ): NativeMonitoringComponent {

        // A new child scope is created on every call. Storing it replaces any scope recorded
        // earlier for the same devices, and that earlier scope is cancelled.
        val componentScope = childScope()
        scopes.put(devices, componentScope)?.cancel()

        return NativeMonitoringComponentFactory.create(
            pairedDevices = devices,
            scope = componentScope,
            dispatcher = dispatcher,
            deviceCombinationValidator = deviceCombinationValidator,
            connectDeviceValidators = listOf(
                getFirmwareCompatibilityValidator(devices)
            ),
            requiredInterface = requiredInterface,
            sharedPreferences = rootPreferences,
            connectionManager = nativeConnectionManager,
            infoAccessPoint = MonitoringInfoAccessPointImpl(infoRepositoryForwardCompatibilityDecorator)
        )
    }

    /**
     * LdsManager is configured only on first need, and later calls do nothing. Services receive
     * this as a function reference and trigger it themselves.
     */
    internal fun initLdsManagerIfNeeded() {
        if (!LdsManager.configured) {
            LdsManager.configure(
                context = requiredInterface.context,
                infoRepository = infoRepositoryForwardCompatibilityDecorator,
                deviceStorage = deviceStorage
            )
        }
    }

    /**
     * Gets access to queries health related information of the given AudioOne paired devices.
     *
     * This function may be called multiple times and will always return the same instance of
     * [HealthService] as long as it isn't disposed.
     * @see [HealthService.dispose] to make sure its resources are freed.
     *
     * @param pairedDevices The paired devices for which the health query service should be created.
     *
     * @throws SMException [SMError.invalidRequest] if the paired device combination is invalid.
     */
    @Throws(SMException::class)
    fun getHealthService(pairedDevices: Set<PairedDevice> = setOf()): HealthService =
        handler.syncCond {

            throwIfNotInitialized()

            deviceCombinationValidator.validate(
                devices = pairedDevices,
                storedDevices = deviceStorage.pairedDevices.value,
                serviceDescription = "HealthService",
                services = healthServices,
                blockEmptyDevicesList = false
            )

            deviceIdleStateValidator.validateFirmwareUpdateIsIdleOrThrow(
                firmwareUpdateService = firmwareUpdateServices[pairedDevices]
            )

            val devices = pairedDevices.toSet()
            healthServices[devices]?.get()?.run {
                if (!disposed) {
                    PrivacyLoggerImpl.info(this@GalvemexMobile.getTAG(), Public("Reusing existing HealthService"))
                    return@syncCond this
                }
            }

            PrivacyLoggerImpl.info(this.getTAG(), Public("Initializing HealthService"))

            HealthServiceFactory.create(
                pairedDevices = devices,
                requiredInterface = requiredInterface,
                infoRepository = infoRepositoryForwardCompatibilityDecorator,
                nativeConnectionManager = nativeConnectionManager,
                deviceCombinationValidator = deviceCombinationValidator,
                connectDeviceValidators = listOf(
                    getFirmwareCompatibilityValidator(devices)
                ),
                mobileScope = this,
                nativeDebugLoggerAdapter = HealthDebugLoggerAdapter(),
            ).also { healthService ->
                healthServices[pairedDevices] = WeakReference(healthService)
            }
        }

    /**
     * Gets access to functionality related to the firmware update process of the given paired devices.
     *
     * Only one instance of the [FirmwareUpdateService] can exist per single device or device combination.
     *
     * This function may be called multiple times, and will always return the same instance of [FirmwareUpdateService],
     * as long as it isn't explicitly cleared via [dispose].
     *
     * It's therefore only possible to get a new instance of [FirmwareUpdateService] after it was
     * explicitly disposed by using the [FirmwareUpdateService.dispose] method.
     *
     * @see [FirmwareUpdateConfiguration] for the configuration options.
     *
     * @param pairedDevices The paired devices for which the firmware update process should be performed.
     *
     * @throws SMException [SMError.invalidRequest] if the paired device combination is invalid.
     */
    @Throws(SMException::class)
    fun getFirmwareUpdateService(
        pairedDevices: Set<PairedDevice>,
        updateConfiguration: FirmwareUpdateConfiguration,
    ): FirmwareUpdateService = handler.syncCond {

        throwIfNotInitialized()

        deviceCombinationValidator.validate(
            devices = pairedDevices,
            storedDevices = deviceStorage.pairedDevices.value,
            serviceDescription = "FirmwareUpdateService",
            services = firmwareUpdateServices,
            blockEmptyDevicesList = true
        )

        // There is no firmware-idle check here, since that check looks up this very map. A live
        // instance is reused even if updateConfiguration differs.
        firmwareUpdateServices[pairedDevices]?.get()?.run {
            if (!disposed) {
                PrivacyLoggerImpl.info(this@GalvemexMobile.getTAG(), Public("Reuse existing FirmwareUpdate."))
                return@syncCond this
            }
        }

        PrivacyLoggerImpl.info(this.getTAG(), Public("Initialize FirmwareUpdate component."))

        try {
            // The service asks whether any service other than firmware update uses its devices.
            FirmwareUpdateServiceFactory.create(
                pairedDevices = pairedDevices,
                updateConfiguration = updateConfiguration,
                requiredInterface = requiredInterface,
                infoRepository = infoRepositoryForwardCompatibilityDecorator,
                isAnyServiceUsingDevice = this::isAnyOtherServiceUsing,
                coroutineScope = this,
                nativeConnectionManager = nativeConnectionManager
            ).also { service ->
                firmwareUpdateServices[pairedDevices] = WeakReference(service)
            }
        } catch (e: FirmwareUpdateError) {
            // Only FirmwareUpdateError is converted into SMException, and any other exception
            // propagates unchanged.
            throw SMException(e.convertToSMError())
        }
    }

    /**
     * Disposes the [GalvemexMobile] instance and its child Service instances.
     * To be able to use the SDK again after disposing it, it has to be configured by using
     * [GalvemexMobile.configure] again.
     */
    override fun dispose() {
        PrivacyLoggerImpl.info(this.getTAG(), Public("Dispose GalvemexMobile."))
        handler.syncCond {

            // The SDK Job is cancelled first, so coroutines launched in this scope stop before the
            // services they may use are disposed.
            cancel()

            discoveryService?.get()?.dispose()
            discoveryService = null

            pairingService?.get()?.dispose()
            pairingService = null

            basicRemoteControlServices.forEach { (_, service) ->
                service.get()?.dispose()
            }
            basicRemoteControlServices.clear()

            monitoringServices.forEach { (_, service) ->
                service.get()?.dispose()
            }

            // Scopes are cancelled on their own because they are kept apart from the services they
            // back.
            monitoringServiceScopes.forEach { (_, scope) ->
                scope.cancel()
            }
            monitoringServiceScopes.clear()

            configurationServiceScopes.forEach { (_, scope) ->
                scope.cancel()
            }
            configurationServiceScopes.clear()

            monitoringServices.clear()

            configurationServices.forEach { (_, service) ->
                service.get()?.dispose()
            }
            configurationServices.clear()

            healthServices.forEach { (_, service) ->
                service.get()?.dispose()
            }
            healthServices.clear()

            firmwareUpdateServices.forEach { (_, service) ->
                service.get()?.dispose()
            }
            firmwareUpdateServices.clear()

            selfFittingService.forEach { (_, service) ->
                service.get()?.dispose()
            }
            selfFittingService.clear()

            asynchronousRemoteSupportService.forEach { (_, service) ->
                service.get()?.dispose()
            }
            asynchronousRemoteSupportService.clear()

            // The reference is disposed but kept. getRemoteSupportService treats a disposed
            // instance as absent.
            remoteSupportService?.dispose()

            // Blocks until the analytics tracker has finished closing.
            runBlocking {
                connectionAnalyticsTracker?.close()
            }

            disposed = true
            // Clearing the singleton lets configure run again and makes throwIfNotInitialized
            // reject further getter calls.
            sharedInstance = null

            PrivacyLoggerImpl.info(this.getTAG(), Public("GalvemexMobile disposed."))
        }
    }

    /**
     * Should be called at the beginning of: [getConnectionService], [getDiscoveryService]
     * and similar "get+ServiceName+" methods.
     */
    private fun throwIfNotInitialized() {
        // Checks the singleton slot and this instance's disposed flag.
        if (sharedInstance == null || disposed) {
            PrivacyLoggerImpl.error(this.getTAG(), Public("The SDK must be initialized before its usage."))
            throw SMException(
                SMError.InvalidRequest(
                    reason = InvalidRequestReason.InvalidState("The SDK must be initialized before its usage.")
                )
            )
        }
    }

    /**
     * Set only by dispose and never reset, so a disposed instance stays disposed.
     */
    override var disposed = false
        private set
}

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
            scope = scope,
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
                appStateDao = db.analyticsAppStateDao(),
                connectionAnalyticsEventDao = db.connectionAnalyticsEventDao(),
                pairingAnalyticsEventDao = db.pairingAnalyticsEventDao(),
                discoveryAnalyticsEventDao = db.discoveryAnalyticsEventDao(),
            )
        )
    }
}
