/*
 * Builds and holds everything needed to talk to one paired device: a Bluetooth wrapper, a protocol
 * router, and the SAM, memory, file, HP, fragmentation and transactional access objects. These are
 * created from a stored device record, the platform Bluetooth device, an info collection and an
 * optional SAM cache snapshot. Several mutable state flows (connection state, supported objects,
 * partition and file system information) are created once here and passed into many components, so
 * when they are updated later, every holder sees the new values. The init block must create
 * components in dependency order. Descriptor and name updates are persisted, reboot is refused
 * while fragmentation is in use, and dispose closes the connection and then cancels the scope.
 */
package com.galvemex.mobilecore.device

import android.bluetooth.BluetoothDevice

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory
import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.ConnectionFactory
import com.galvemex.mobilecore.device.connection.ConnectionImpl
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.file.FileAccess
import com.galvemex.mobilecore.device.file.FileDependencies
import com.galvemex.mobilecore.device.file.FileDependenciesFactory
import com.galvemex.mobilecore.device.file.PartitionInformation
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessImpl
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessManagerFactory
import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiverImplFactory
import com.galvemex.mobilecore.device.hp.HpAccessImpl
import com.galvemex.mobilecore.device.hp.HpAccessImplFactory
import com.galvemex.mobilecore.device.hp.InternalHpAccess
import com.galvemex.mobilecore.device.hp.InternalHpAccessFactory
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository
import com.galvemex.mobilecore.device.infodb.InfoCollection
import com.galvemex.mobilecore.device.infodb.parsers.AuthorizationLevel
import com.galvemex.mobilecore.device.infodb.parsers.SecurityInfo
import com.galvemex.mobilecore.device.memory.MemoryAccessImpl
import com.galvemex.mobilecore.device.memory.MemoryDependencies
import com.galvemex.mobilecore.device.memory.MemoryDependenciesFactory
import com.galvemex.mobilecore.device.sam.SamAccessImpl
import com.galvemex.mobilecore.device.sam.SamAccessImplFactory
import com.galvemex.mobilecore.device.sam.SamDependencies
import com.galvemex.mobilecore.device.sam.SamDependenciesFactory
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot
import com.galvemex.mobilecore.device.transactional.TransactionScopeImplFactory
import com.galvemex.mobilecore.device.transactional.TransactionalAccess
import com.galvemex.mobilecore.device.transactional.TransactionalAccessImplFactory
import com.galvemex.mobilecore.device.transactional.TransactionalLoggerFactory
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory
import com.galvemex.mobilecore.utils.reboot
import com.galvemex.mobilecore.utils.Telemetry

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import javax.inject.Named

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The assisted parameters are the per-device inputs and the rest are injected; the scope is handed
 * to the Bluetooth wrapper, router, SAM dependencies, connection and fragmentation components, and
 * dispose cancels it.
 */
internal class DeviceImpl @AssistedInject constructor(
    @param:Assisted private val storedDevice: StorableDevice,
    @Assisted bluetoothDevice: BluetoothDevice,
    @Assisted infoCollection: InfoCollection,
    @Assisted samCacheSnapshot: SamCacheSnapshot?,
    @param:Named("IoScope") private val scope: CoroutineScope,
    private val devicePersistentDataSource: DevicePersistentDataSource,
    private val infoAccessRepository: InfoAccessRepository,
    galvemexBluetoothDeviceFactory: GalvemexBluetoothDeviceFactory,
    connectionFactory: ConnectionFactory,
    protocolRouterFactory: ProtocolRouterFactory,
    samDependenciesFactory: SamDependenciesFactory,
    samAccessFactory: SamAccessImplFactory,
    memoryDependenciesFactory: MemoryDependenciesFactory,
    fileDependenciesFactory: FileDependenciesFactory,
    hpAccessFactory: HpAccessImplFactory,
    internalHpAccessFactory: InternalHpAccessFactory,
    apiAccessManagerFactory: ApiAccessManagerFactory,
    apiAccessManagerLoggerFactory: ApiAccessManagerLoggerFactory,
    fragmentationAccessManagerFactory: FragmentationAccessManagerFactory,
    transactionalAccessImplFactory: TransactionalAccessImplFactory,
    transactionalLoggerFactory: TransactionalLoggerFactory,
    deviceLoggerFactory: DeviceLoggerFactory,
    clock: Clock,
) : Device {
    /**
     * One telemetry instance is shared by memory and file dependencies, the connection and
     * internal HP access.
     */
    private val telemetry = Telemetry(clock)

    /**
     * Declared before the protocol router because the router's initializer reads it, and Kotlin
     * runs property initializers in declaration order.
     */
    private val galvemexBluetoothDevice: GalvemexBluetoothDevice = galvemexBluetoothDeviceFactory.create(
        scope = scope,
        bluetoothDevice = bluetoothDevice,
        deviceId = storedDevice.deviceDescriptor.serialNumber.toString().sn()
    )
    /**
     * The PDU limit comes from the info collection given at construction and is not refreshed when
     * updateDeviceDescriptor loads a new collection.
     */
    private val protocolRouter: ProtocolRouter = protocolRouterFactory.create(
        scope = scope,
        galvemexBluetoothDevice = galvemexBluetoothDevice,
        hpMaxPdus = infoCollection.hpMaxPdus
    )

    /**
     * Shared with SAM dependencies, the connection and SAM access; updateDeviceDescriptor replaces
     * its value, so they observe the new set without being rebuilt.
     */
    internal val supportedObjects = MutableStateFlow(infoCollection.supportedObjects)
    private val fileSystemInformation = MutableStateFlow(infoCollection.fileSystemInformation)
    /**
     * Assigned in init and passed to file dependencies together with fileSystemInformation; both
     * are overwritten by updateDeviceDescriptor.
     */
    private val partitionInformation: MutableStateFlow<Map<String, PartitionInformation>>

    /**
     * Fixed from the stored record; unlike the name and descriptor, nothing here ever changes it.
     */
    override val bluetoothAddress = storedDevice.bluetoothAddress
    private val _bluetoothName = MutableStateFlow(storedDevice.bluetoothName)
    override val bluetoothName: StateFlow<String?> = _bluetoothName
    private val _deviceDescriptor = MutableStateFlow(storedDevice.deviceDescriptor)
    override val deviceDescriptor: StateFlow<DeviceDescriptor> = _deviceDescriptor
    /**
     * Only the authorization level from the info collection is wrapped; deviceType is derived from
     * this value on every read.
     */
    override val securityInfo = MutableStateFlow(SecurityInfo(infoCollection.authorizationLevel))
    private val apiAccessManager: ApiAccessManager
    /**
     * Starts as Disconnected and is handed to most components and to reboot; this class never
     * writes it itself.
     */
    private val connectionState = MutableStateFlow<Connection.ConnectionState>(Connection.ConnectionState.Disconnected)
    internal val samDependencies: SamDependencies
    private val fileDependencies: FileDependencies
    private val internalHpAccess: InternalHpAccess
    override val connection: ConnectionImpl
    override val samAccess: SamAccessImpl
    override val memoryAccess: MemoryAccessImpl
    override val fileAccess: FileAccess
    override val hpAccess: HpAccessImpl
    override val fragmentationAccess: FragmentationAccessImpl
    override val transactionalAccess: TransactionalAccess
    private val deviceLogger: DeviceLogger

    /**
     * serialNumber works inside this block because its getter has no backing field and reads
     * _deviceDescriptor, which was already initialized above.
     */
    init {
        partitionInformation = MutableStateFlow(infoCollection.partitionInformation)
        // Built before every consumer because memory, file, SAM, HP, fragmentation and
        // transactional access all receive it.
        apiAccessManager = apiAccessManagerFactory.create(apiAccessManagerLoggerFactory.create(serialNumber = serialNumber))
        samDependencies = samDependenciesFactory.create(
            scope = scope,
            serialNumber = serialNumber,
            connectionState = connectionState,
            supportedObjects = supportedObjects,
            protocolRouter = protocolRouter,
            samCacheSnapshot = samCacheSnapshot,
        )
        // Kept local; only its memoryAccess and internalMemoryAccess outlive the init block.
        val memoryDependencies: MemoryDependencies = memoryDependenciesFactory.create(
            serialNumber = serialNumber,
            protocolRouter = protocolRouter,
            connectionState = connectionState,
            apiAccessManager = apiAccessManager,
            telemetry = telemetry,
        )
        // Must follow memory dependencies because it needs their internal memory access.
        fileDependencies = fileDependenciesFactory.create(
            serialNumber = serialNumber,
            partitionInformation = partitionInformation,
            fileSystemFileInformation = fileSystemInformation,
            internalMemoryAccess = memoryDependencies.internalMemoryAccess,
            connectionState = connectionState,
            apiAccessManager = apiAccessManager,
            telemetry = telemetry,
        )
        // Must follow SAM and file dependencies, which it receives along with this device.
        connection = connectionFactory.create(
            scope = scope,
            galvemexBluetoothDevice = galvemexBluetoothDevice,
            connectionState = connectionState,
            supportedObjects = supportedObjects,
            protocolRouter = protocolRouter,
            samDependencies = samDependencies,
            fileDependencies = fileDependencies,
            deviceImpl = this,
            apiAccessManager = apiAccessManager,
            telemetry = telemetry,
        )
        internalHpAccess = internalHpAccessFactory.create(
            deviceSerialNumber = serialNumber,
            protocolRouter = protocolRouter,
            connectionState = connectionState,
            telemetry = telemetry,
        )
        samAccess = samAccessFactory.create(
            serialNumber = serialNumber,
            supportedObjects = supportedObjects,
            apiAccessManager = apiAccessManager,
            samDependencies = samDependencies,
        )
        memoryAccess = memoryDependencies.memoryAccess
        fileAccess = fileDependencies.fileAccess
        hpAccess = hpAccessFactory.create(
            internalHpAccess = internalHpAccess,
            apiAccessManager = apiAccessManager,
        )
        // Must follow the connection, which it receives, and reuses SAM state and internal file
        // access from the earlier dependencies.
        fragmentationAccess = fragmentationAccessManagerFactory.create(
            serialNumber = serialNumber,
            scope = scope,
            apiAccessManager = apiAccessManager,
            connectionImpl = connection,
            protocolRouter = protocolRouter,
            areNotificationsActiveInHi = samDependencies.areNotificationsActiveOnHi,
            samCacheStateHandler = samDependencies.samCacheStateHandler,
            samCache = samDependencies.samCache,
            internalFileAccess = fileDependencies.internalFileAccess,
            fragmentationTransceiverImplFactory = FragmentationTransceiverImplFactory(
                protocolRouter = protocolRouter,
                connectionState = connectionState,
                scope = scope,
            ),
        )
        // The transaction scope factory combines the SAM dependencies with internal file access,
        // so transactions can use both.
        transactionalAccess = transactionalAccessImplFactory.create(
            samDependencies = samDependencies,
            apiAccessManager = apiAccessManager,
            transactionScopeImplFactory = TransactionScopeImplFactory(
                samDependencies = samDependencies,
                internalFileAccess = fileDependencies.internalFileAccess,
            ),
            deviceImpl = this,
            logger = transactionalLoggerFactory.create(serialNumber),
        )

        deviceLogger = deviceLoggerFactory.create(serialNumber)
    }

    /**
     * Always reflects the current descriptor, but components created in init received the value
     * read at construction and are not updated by a later descriptor change.
     */
    val serialNumber
        get() = deviceDescriptor.value.serialNumber
    /**
     * UNDEFINED yields PreMozart; any other level must be FITTING_DATA or PRODUCTION_DATA, or
     * MozartOrNewer's require throws IllegalArgumentException on this read.
     */
    internal val deviceType
        get() = DeviceType.from(securityInfo.value.authorizationLevel)

    /**
     * An equal descriptor returns without side effects; otherwise the new value is published
     * first, then all SAM caches are invalidated, the record is saved and fresh info is fetched
     * for the new descriptor.
     */
    internal suspend fun updateDeviceDescriptor(deviceDescriptor: DeviceDescriptor) {
        if (_deviceDescriptor.value == deviceDescriptor) return

        val previousDeviceDescriptor = _deviceDescriptor.value
        _deviceDescriptor.value = deviceDescriptor
        samDependencies.samCache.invalidateAll()

        deviceLogger.logInvalidateAllSamCaches()
        deviceLogger.logDeviceDescriptorChange(previousDeviceDescriptor, deviceDescriptor)
        // storedDevice is never reassigned, so each save copies the original record and fills in
        // both current values; passing the current name keeps an earlier updateBluetoothName from
        // being overwritten.
        devicePersistentDataSource.saveDevice(storedDevice.copy(deviceDescriptor = deviceDescriptor, bluetoothName = _bluetoothName.value))

        // If this fetch throws, the new descriptor is already published and persisted while the
        // four flows below keep their old values.
        val info = infoAccessRepository.getInfoCollection(deviceDescriptor)
        supportedObjects.value = info.supportedObjects
        partitionInformation.value = info.partitionInformation
        fileSystemInformation.value = info.fileSystemInformation
        // Set last, so deviceType switches only after the object, partition and file system flows
        // are refreshed.
        securityInfo.value = SecurityInfo(info.authorizationLevel)
    }

    /**
     * An unchanged name returns before logging or saving; otherwise the flow is updated first and
     * the record saved with the current descriptor.
     */
    internal suspend fun updateBluetoothName(newName: String) {
        if (_bluetoothName.value == newName) return

        val previousBluetoothName = _bluetoothName.value
        _bluetoothName.value = newName

        deviceLogger.logBluetoothNameChange(newBluetoothName = newName, currentBluetoothName = previousBluetoothName)
        devicePersistentDataSource.saveDevice(storedDevice.copy(bluetoothName = newName, deviceDescriptor = _deviceDescriptor.value))
    }

    /**
     * Succeeds only through the router's reboot; if the check below fails, its failure is returned
     * and the router is not called.
     */
    override suspend fun reboot(): Result<Unit> =
        fragmentationAccessSanityCheck(apiAccessManager.apisInUse)
            .fold(
                onSuccess = { protocolRouter.reboot(connectionState) },
                onFailure = { Result.failure(it) },
            )

    // Fails while a fragmentation API is in use, listing the APIs currently in use
    private fun fragmentationAccessSanityCheck(apisInUse: StateFlow<Set<KClass<out ApiAccess>>>): Result<Unit> =
        apisInUse.value.let { apis ->
            apis
                .firstOrNull { ApiAccess.Fragmentation::class.java.isAssignableFrom(it.java) }
                ?.let {
                    // The error lists every API in use, not only the fragmentation one. For
                    // example, with a fragmentation API and one other API active, both names
                    // appear; an empty set gives success.
                    Result.failure(
                        ApiNotAvailableForUseError(
                            apis.map { it.getName() }
                        )
                    )
                }
                ?: Result.success(Unit)
        }

    /**
     * The connection is closed while the scope is still active; cancelling the scope afterwards
     * stops coroutines launched in it by the components built in init.
     */
    internal suspend fun dispose() {
        connection.close()
        scope.cancel("Device $serialNumber has been disposed")
        deviceLogger.logDisposed()
    }

    /**
     * from maps UNDEFINED to PreMozart and every other level to MozartOrNewer.
     */
    sealed class DeviceType(val level: AuthorizationLevel) {
        companion object {
            fun from(level: AuthorizationLevel): DeviceType =
                when (level) {
                    AuthorizationLevel.UNDEFINED -> PreMozart(level)
                    else -> MozartOrNewer(level)
                }
        }

        /**
         * The check keeps a directly constructed PreMozart consistent with from, which only
         * creates one for UNDEFINED.
         */
        class PreMozart(reason: AuthorizationLevel) : DeviceType(reason) {
            init {
                require(reason == AuthorizationLevel.UNDEFINED) {
                    "Invalid authorization level for ${PreMozart::class.simpleName}: $reason"
                }
            }
        }

        /**
         * Accepts only FITTING_DATA or PRODUCTION_DATA, so from throws for any other non-UNDEFINED
         * level.
         */
        class MozartOrNewer(reason: AuthorizationLevel) : DeviceType(reason) {
            init {
                require(reason == AuthorizationLevel.FITTING_DATA || reason == AuthorizationLevel.PRODUCTION_DATA) {
                    "Invalid authorization level for ${MozartOrNewer::class.simpleName}: $reason"
                }
            }
        }
    }
}
