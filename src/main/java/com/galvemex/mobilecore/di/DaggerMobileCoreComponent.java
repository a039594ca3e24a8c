/*
 * Builds the mobile core object graph with Dagger's runtime provider helpers. A builder collects
 * six required inputs, and the component wires providers that create Bluetooth, discovery,
 * pairing, connection, protocol, SAM, memory, file and device objects when asked. Construction
 * runs seven initialization steps in a fixed order, because each step reads provider fields
 * assigned by earlier ones. Providers wrapped in DoubleCheck create one shared object per
 * component; the others create a new object on every request. Callers reach the graph only through
 * getDiscoveryService and getDeviceRepository, and a DelegateFactory placeholder closes the cycle
 * between discovery and pairing.
 */
package com.galvemex.mobilecore.di;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.MasterKey;

import com.galvemex.encrypted.KeyValueSource;
import com.galvemex.encrypted.Migration;
import com.galvemex.mobilecore.BimodalDeviceBlocking;
import com.galvemex.mobilecore.MobileCoreLib;
import com.galvemex.mobilecore.bluetooth.BluetoothLoggerFactory;
import com.galvemex.mobilecore.bluetooth.BluetoothLoggerFactory_Impl;
import com.galvemex.mobilecore.bluetooth.BluetoothLogger_Factory;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter_Factory;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory_Impl;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice_Factory;
import com.galvemex.mobilecore.bluetooth.gatt.GattDeviceFactory;
import com.galvemex.mobilecore.bluetooth.gatt.GattDeviceFactory_Impl;
import com.galvemex.mobilecore.bluetooth.gatt.GattDevice_Factory;
import com.galvemex.mobilecore.bluetooth.gatt.WatchGattCallbackFactory;
import com.galvemex.mobilecore.bluetooth.gatt.WatchGattCallbackFactory_Impl;
import com.galvemex.mobilecore.bluetooth.gatt.WatchGattCallback_Factory;
import com.galvemex.mobilecore.bluetooth.pairing.PairingLogger;
import com.galvemex.mobilecore.bluetooth.pairing.PairingService;
import com.galvemex.mobilecore.bluetooth.pairing.PairingService_Factory;
import com.galvemex.mobilecore.bluetooth.pairing.GalvemexPairingHandler;
import com.galvemex.mobilecore.bluetooth.pairing.GalvemexPairingHandler_Factory;
import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource;
import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource_Factory;
import com.galvemex.mobilecore.bluetooth.scan.BluetoothScanner;
import com.galvemex.mobilecore.bluetooth.scan.BluetoothScanner_Factory;
import com.galvemex.mobilecore.bluetooth.scan.WatchScanCallbackFactory;
import com.galvemex.mobilecore.bluetooth.scan.WatchScanCallbackFactory_Impl;
import com.galvemex.mobilecore.bluetooth.scan.WatchScanCallback_Factory;
import com.galvemex.mobilecore.common.Clock;
import com.galvemex.mobilecore.device.ApiAccessManagerFactory;
import com.galvemex.mobilecore.device.ApiAccessManagerFactory_Impl;
import com.galvemex.mobilecore.device.ApiAccessManagerLoggerFactory;
import com.galvemex.mobilecore.device.ApiAccessManagerLoggerFactory_Impl;
import com.galvemex.mobilecore.device.ApiAccessManagerLogger_Factory;
import com.galvemex.mobilecore.device.ApiAccessManager_Factory;
import com.galvemex.mobilecore.device.DeviceFactory;
import com.galvemex.mobilecore.device.DeviceFactory_Impl;
import com.galvemex.mobilecore.device.DeviceImpl_Factory;
import com.galvemex.mobilecore.device.DeviceLoggerFactory;
import com.galvemex.mobilecore.device.DeviceLoggerFactory_Impl;
import com.galvemex.mobilecore.device.DeviceLogger_Factory;
import com.galvemex.mobilecore.device.UnpairedOperationsFactory;
import com.galvemex.mobilecore.device.UnpairedOperationsFactory_Impl;
import com.galvemex.mobilecore.device.UnpairedOperations_Factory;
import com.galvemex.mobilecore.device.connection.ConnectionFactory;
import com.galvemex.mobilecore.device.connection.ConnectionFactory_Impl;
import com.galvemex.mobilecore.device.connection.ConnectionImpl_Factory;
import com.galvemex.mobilecore.device.connection.ConnectionLoggerFactory;
import com.galvemex.mobilecore.device.connection.ConnectionLoggerFactory_Impl;
import com.galvemex.mobilecore.device.connection.ConnectionLogger_Factory;
import com.galvemex.mobilecore.device.connection.operations.ReadDescriptorConnectionOperationFactory;
import com.galvemex.mobilecore.device.connection.operations.ReadDescriptorConnectionOperationFactory_Impl;
import com.galvemex.mobilecore.device.connection.operations.ReadDescriptorOperation_Factory;
import com.galvemex.mobilecore.device.connection.operations.SamInitializationOperationFactory;
import com.galvemex.mobilecore.device.connection.operations.SamInitializationOperationFactory_Impl;
import com.galvemex.mobilecore.device.connection.operations.SamInitializationOperation_Factory;
import com.galvemex.mobilecore.device.connection.operations.SetConnectionOptionsOperationFactory;
import com.galvemex.mobilecore.device.connection.operations.SetConnectionOptionsOperationFactory_Impl;
import com.galvemex.mobilecore.device.connection.operations.SetConnectionOptionsOperation_Factory;
import com.galvemex.mobilecore.device.file.FileAccessImplFactory;
import com.galvemex.mobilecore.device.file.FileAccessImplFactory_Impl;
import com.galvemex.mobilecore.device.file.FileAccessImpl_Factory;
import com.galvemex.mobilecore.device.file.FileAllocationTableFactory;
import com.galvemex.mobilecore.device.file.FileAllocationTableFactory_Impl;
import com.galvemex.mobilecore.device.file.FileAllocationTable_Factory;
import com.galvemex.mobilecore.device.file.FileDependenciesFactory;
import com.galvemex.mobilecore.device.file.FileDependenciesFactory_Impl;
import com.galvemex.mobilecore.device.file.FileDependencies_Factory;
import com.galvemex.mobilecore.device.file.FileLoggerFactory;
import com.galvemex.mobilecore.device.file.FileLoggerFactory_Impl;
import com.galvemex.mobilecore.device.file.FileLogger_Factory;
import com.galvemex.mobilecore.device.file.InternalFileAccessFactory;
import com.galvemex.mobilecore.device.file.InternalFileAccessFactory_Impl;
import com.galvemex.mobilecore.device.file.InternalFileAccess_Factory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessImpl_Factory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessManagerFactory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessManagerFactory_Impl;
import com.galvemex.mobilecore.device.fragmentation.FragmentationLoggerFactory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationLoggerFactory_Impl;
import com.galvemex.mobilecore.device.fragmentation.FragmentationLogger_Factory;
import com.galvemex.mobilecore.device.hp.HpAccessImplFactory;
import com.galvemex.mobilecore.device.hp.HpAccessImplFactory_Impl;
import com.galvemex.mobilecore.device.hp.HpAccessImpl_Factory;
import com.galvemex.mobilecore.device.hp.HpAccessLoggerFactory;
import com.galvemex.mobilecore.device.hp.HpAccessLoggerFactory_Impl;
import com.galvemex.mobilecore.device.hp.HpAccessLogger_Factory;
import com.galvemex.mobilecore.device.hp.InternalHpAccessFactory;
import com.galvemex.mobilecore.device.hp.InternalHpAccessFactory_Impl;
import com.galvemex.mobilecore.device.hp.InternalHpAccess_Factory;
import com.galvemex.mobilecore.device.infodb.DimensionRepositoryFactory_Factory;
import com.galvemex.mobilecore.device.infodb.InfoAccessLogger;
import com.galvemex.mobilecore.device.infodb.InfoAccessLogger_Factory;
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository_Factory;
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory;
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory_Impl;
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParser_Factory;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccessFactory;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccessFactory_Impl;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess_Factory;
import com.galvemex.mobilecore.device.memory.MemoryAccessImplFactory;
import com.galvemex.mobilecore.device.memory.MemoryAccessImplFactory_Impl;
import com.galvemex.mobilecore.device.memory.MemoryAccessImpl_Factory;
import com.galvemex.mobilecore.device.memory.MemoryDependenciesFactory;
import com.galvemex.mobilecore.device.memory.MemoryDependenciesFactory_Impl;
import com.galvemex.mobilecore.device.memory.MemoryDependencies_Factory;
import com.galvemex.mobilecore.device.memory.MemoryLoggerFactory;
import com.galvemex.mobilecore.device.memory.MemoryLoggerFactory_Impl;
import com.galvemex.mobilecore.device.memory.MemoryLogger_Factory;
import com.galvemex.mobilecore.device.repository.DeviceRepositoryImpl;
import com.galvemex.mobilecore.device.repository.DeviceRepositoryImpl_Factory;
import com.galvemex.mobilecore.device.repository.DeviceRepositoryLogger;
import com.galvemex.mobilecore.device.repository.DeviceRepositoryLogger_Factory;
import com.galvemex.mobilecore.device.sam.SamAccessImplFactory;
import com.galvemex.mobilecore.device.sam.SamAccessImplFactory_Impl;
import com.galvemex.mobilecore.device.sam.SamAccessImpl_Factory;
import com.galvemex.mobilecore.device.sam.SamAccessLoggerFactory;
import com.galvemex.mobilecore.device.sam.SamAccessLoggerFactory_Impl;
import com.galvemex.mobilecore.device.sam.SamAccessLogger_Factory;
import com.galvemex.mobilecore.device.sam.SamDependenciesFactory;
import com.galvemex.mobilecore.device.sam.SamDependenciesFactory_Impl;
import com.galvemex.mobilecore.device.sam.SamDependencies_Factory;
import com.galvemex.mobilecore.device.sam.SamHpReadRequestCreatorFactory;
import com.galvemex.mobilecore.device.sam.SamHpReadRequestCreatorFactory_Impl;
import com.galvemex.mobilecore.device.sam.SamHpReadRequestCreator_Factory;
import com.galvemex.mobilecore.device.sam.cache.ArrayObjectCacheFactory_Factory;
import com.galvemex.mobilecore.device.sam.cache.NotifierObjectCacheFactory_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheFactory_Impl;
import com.galvemex.mobilecore.device.sam.cache.SamCacheLoggerFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheLoggerFactory_Impl;
import com.galvemex.mobilecore.device.sam.cache.SamCacheLogger_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepository;
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepositoryLogger;
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepositoryLogger_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepository_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateFactory_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandlerFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandlerFactory_Impl;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCache_Factory;
import com.galvemex.mobilecore.device.sam.cache.SingularObjectCacheFactory_Factory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationTableWriterFactory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationTableWriterFactory_Impl;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationTableWriter_Factory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationsListenerFactory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationsListenerFactory_Impl;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationsListener_Factory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationsLoggerFactory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationsLoggerFactory_Impl;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationsLogger_Factory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationsSubscriptionImplFactory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationsSubscriptionImplFactory_Impl;
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionImpl_Factory;
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManagerFactory;
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManagerFactory_Impl;
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManager_Factory;
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidatorFactory;
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidatorFactory_Impl;
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidator_Factory;
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator_Factory;
import com.galvemex.mobilecore.device.sam.payload.SamRequestValidatorFactory;
import com.galvemex.mobilecore.device.sam.payload.SamRequestValidatorFactory_Impl;
import com.galvemex.mobilecore.device.sam.payload.SamRequestValidator_Factory;
import com.galvemex.mobilecore.device.sam.reader.SamHpResponseComposer;
import com.galvemex.mobilecore.device.sam.reader.SamHpResponseComposer_Factory;
import com.galvemex.mobilecore.device.sam.reader.SamReadResponseDeserializer_Factory;
import com.galvemex.mobilecore.device.sam.reader.SamReaderFactory;
import com.galvemex.mobilecore.device.sam.reader.SamReaderFactory_Impl;
import com.galvemex.mobilecore.device.sam.reader.SamReaderLoggerFactory;
import com.galvemex.mobilecore.device.sam.reader.SamReaderLoggerFactory_Impl;
import com.galvemex.mobilecore.device.sam.reader.SamReaderLogger_Factory;
import com.galvemex.mobilecore.device.sam.reader.SamReader_Factory;
import com.galvemex.mobilecore.device.sam.writer.SamWriteHpRequestCreatorFactory;
import com.galvemex.mobilecore.device.sam.writer.SamWriteHpRequestCreatorFactory_Impl;
import com.galvemex.mobilecore.device.sam.writer.SamWriteHpRequestCreator_Factory;
import com.galvemex.mobilecore.device.sam.writer.SamWriterFactory;
import com.galvemex.mobilecore.device.sam.writer.SamWriterFactory_Impl;
import com.galvemex.mobilecore.device.sam.writer.SamWriterLoggerFactory;
import com.galvemex.mobilecore.device.sam.writer.SamWriterLoggerFactory_Impl;
import com.galvemex.mobilecore.device.sam.writer.SamWriterLogger_Factory;
import com.galvemex.mobilecore.device.sam.writer.SamWriter_Factory;
import com.galvemex.mobilecore.device.transactional.TransactionalAccessImplFactory;
import com.galvemex.mobilecore.device.transactional.TransactionalAccessImplFactory_Impl;
import com.galvemex.mobilecore.device.transactional.TransactionalAccessImpl_Factory;
import com.galvemex.mobilecore.device.transactional.TransactionalLoggerFactory;
import com.galvemex.mobilecore.device.transactional.TransactionalLoggerFactory_Impl;
import com.galvemex.mobilecore.device.transactional.TransactionalLogger_Factory;
import com.galvemex.mobilecore.discovery.BluetoothAdvertisementProcessorFactory;
import com.galvemex.mobilecore.discovery.BluetoothAdvertisementProcessorFactory_Impl;
import com.galvemex.mobilecore.discovery.DiscoveryLogger;
import com.galvemex.mobilecore.discovery.DiscoveryLogger_Factory;
import com.galvemex.mobilecore.discovery.DiscoveryServiceImpl;
import com.galvemex.mobilecore.discovery.DiscoveryServiceImpl_Factory;
import com.galvemex.mobilecore.discovery.GalvemexBluetoothAdvertisementProcessor_Factory;
import com.galvemex.mobilecore.loggers.KeyValueSourceLogger;
import com.galvemex.mobilecore.loggers.KeyValueSourceLogger_Factory;
import com.galvemex.mobilecore.loggers.Logger;
import com.galvemex.mobilecore.protocols.Crc32Factory;
import com.galvemex.mobilecore.protocols.Crc32Factory_Impl;
import com.galvemex.mobilecore.protocols.Crc32_Factory;
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory_Impl;
import com.galvemex.mobilecore.protocols.ProtocolRouterLoggerFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouterLoggerFactory_Impl;
import com.galvemex.mobilecore.protocols.ProtocolRouterLogger_Factory;
import com.galvemex.mobilecore.protocols.ProtocolRouter_Factory;
import com.galvemex.mobilecore.protocols.ProtocolsFactories;
import com.galvemex.mobilecore.protocols.ProtocolsFactories_Factory;
import com.galvemex.mobilecore.protocols.fragmentation.FragmentationFactory;
import com.galvemex.mobilecore.protocols.fragmentation.FragmentationFactory_Impl;
import com.galvemex.mobilecore.protocols.fragmentation.Fragmentation_Factory;
import com.galvemex.mobilecore.protocols.frog.FrogFactory;
import com.galvemex.mobilecore.protocols.frog.FrogFactory_Impl;
import com.galvemex.mobilecore.protocols.frog.FrogLoggerFactory;
import com.galvemex.mobilecore.protocols.frog.FrogLoggerFactory_Impl;
import com.galvemex.mobilecore.protocols.frog.FrogLogger_Factory;
import com.galvemex.mobilecore.protocols.frog.Frog_Factory;
import com.galvemex.mobilecore.protocols.hp.HpFactory;
import com.galvemex.mobilecore.protocols.hp.HpFactory_Impl;
import com.galvemex.mobilecore.protocols.hp.Hp_Factory;
import com.galvemex.mobilecore.protocols.notification.NotificationFactory;
import com.galvemex.mobilecore.protocols.notification.NotificationFactory_Impl;
import com.galvemex.mobilecore.protocols.notification.Notification_Factory;
import com.galvemex.mobilecore.utils.PriorityQueue_Factory;
import com.galvemex.mobilecore.utils.RequiredPermissionsChecker;
import com.galvemex.mobilecore.utils.ResettableTimeout;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * The suppression covers the whole class, so a new wiring line with an unchecked or raw-typed
 * provider compiles without any warning; check provider types by hand when adding or changing a
 * binding.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMobileCoreComponent {
  // Private so the class is only a holder for the static builder entry point and the nested types;
  // no instance of the outer class is ever created.
  private DaggerMobileCoreComponent() {
  }

  // Each call returns a new, empty Builder with nothing shared between builders, so two builders
  // produce two independent components, each with its own set of cached singletons.
  public static MobileCoreComponent.Builder builder() {
    return new Builder();
  }

  // Collects the six required inputs; every setter returns this for chaining, and calling a setter
  // again simply replaces the earlier value. Module objects cannot be supplied here, because
  // build() creates all of them itself with their no-argument constructors.
  private static final class Builder implements MobileCoreComponent.Builder {
    /**
     * Wrapped in an InstanceFactory during initialization and read only by the cached
     * InfoAccessRepository, so this one object backs every info lookup in the component.
     */
    private InfoAccessPoint infoDbAccess;

    /**
     * Passed only to the GattDevice factory, so every GattDevice created by this component
     * receives this same library object.
     */
    private MobileCoreLib mobileCoreLib;

    /**
     * Shared by the Bluetooth manager, GalvemexBluetoothAdapter, pairing handler, both
     * SharedPreferences providers, the master key, the key-value source, GattDevice and the
     * permission checker.
     */
    private Context applicationContext;

    /**
     * The single Logger handed to every ...Logger factory and to the pairing logger module method,
     * so all logger objects in the graph write through this one instance.
     */
    private Logger logger;

    /**
     * Read by ConnectionImpl and by the Bluetooth advertisement processor; both see the same
     * object because it is wrapped by InstanceFactory.
     */
    private BimodalDeviceBlocking bimodalDeviceBlocking;

    /**
     * The one Job passed into both coroutine scope module methods and into PairingService, so
     * every scope produced by this component is built from the same parent Job.
     */
    private Job masterJob;

    @Override
    public Builder infoDbAccess(InfoAccessPoint infoAccessPoint) {
      // checkNotNull throws NullPointerException right here, so a null input fails at the setter
      // call instead of surfacing later in build() or deep inside the graph.
      this.infoDbAccess = Preconditions.checkNotNull(infoAccessPoint);
      return this;
    }

    @Override
    public Builder mobileCoreLib(MobileCoreLib lib) {
      this.mobileCoreLib = Preconditions.checkNotNull(lib);
      return this;
    }

    @Override
    public Builder applicationContext(Context context) {
      this.applicationContext = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder logger(Logger logger) {
      this.logger = Preconditions.checkNotNull(logger);
      return this;
    }

    @Override
    public Builder bimodalDeviceBlocking(BimodalDeviceBlocking bimodalDeviceBlocking) {
      this.bimodalDeviceBlocking = Preconditions.checkNotNull(bimodalDeviceBlocking);
      return this;
    }

    @Override
    public Builder masterJob(Job masterJob) {
      // Like the other setters, this rejects null immediately; build() separately rejects a setter
      // that was never called.
      this.masterJob = Preconditions.checkNotNull(masterJob);
      return this;
    }

    @Override
    public MobileCoreComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when a field is
      // still null. The checks run in this order, so if both the logger and the job are missing,
      // the message names Logger, the earlier check, and stops there.
      Preconditions.checkBuilderRequirement(infoDbAccess, InfoAccessPoint.class);
      Preconditions.checkBuilderRequirement(mobileCoreLib, MobileCoreLib.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(logger, Logger.class);
      Preconditions.checkBuilderRequirement(bimodalDeviceBlocking, BimodalDeviceBlocking.class);
      Preconditions.checkBuilderRequirement(masterJob, Job.class);
      // Every build() call creates fresh module objects and a fresh component, so calling build()
      // twice yields two graphs whose DoubleCheck singletons, such as DeviceRepositoryImpl, are
      // never shared. The argument order must match the component constructor: eight modules
      // first, then the six builder inputs.
      return new MobileCoreComponentImpl(new CoroutinesModule(), new AndroidBluetoothModule(), new SharedPreferencesModule(), new KeyValueDataSourceModule(), new LoggerModule(), new FrogModule(), new TimeModule(), new PermissionsModule(), infoDbAccess, mobileCoreLib, applicationContext, logger, bimodalDeviceBlocking, masterJob);
    }
  }

  // Holds one field per binding. Fields are non-final because they are assigned in the initialize
  // helpers rather than directly in the constructor, and every field must be assigned before any
  // later step reads it.
  private static final class MobileCoreComponentImpl implements MobileCoreComponent {
    private final MobileCoreComponentImpl mobileCoreComponentImpl = this;

    /**
     * Fields typed Provider<...> are what consumers receive. Each field typed as a concrete
     * ..._Factory is read exactly once, as the argument to a createFactoryProvider call, which
     * turns it into a factory interface that builds a new object per call.
     */
    Provider<ApiAccessManagerFactory> apiAccessManagerFactoryProvider;

    Provider<ApiAccessManagerLoggerFactory> apiAccessManagerLoggerFactoryProvider;

    ApiAccessManagerLogger_Factory apiAccessManagerLoggerProvider;

    ApiAccessManager_Factory apiAccessManagerProvider;

    Provider<Context> applicationContextProvider;

    Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider;

    Provider<BluetoothAdvertisementProcessorFactory> bluetoothAdvertisementProcessorFactoryProvider;

    Provider<BluetoothLoggerFactory> bluetoothLoggerFactoryProvider;

    BluetoothLogger_Factory bluetoothLoggerProvider;

    Provider<BluetoothScanner> bluetoothScannerProvider;

    Provider<ConnectionFactory> connectionFactoryProvider;

    ConnectionImpl_Factory connectionImplProvider;

    Provider<ConnectionLoggerFactory> connectionLoggerFactoryProvider;

    ConnectionLogger_Factory connectionLoggerProvider;

    Provider<Crc32Factory> crc32FactoryProvider;

    Crc32_Factory crc32Provider;

    Provider<DeviceFactory> deviceFactoryProvider;

    DeviceImpl_Factory deviceImplProvider;

    Provider<DeviceLoggerFactory> deviceLoggerFactoryProvider;

    DeviceLogger_Factory deviceLoggerProvider;

    Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider;

    Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider;

    Provider<DeviceRepositoryLogger> deviceRepositoryLoggerProvider;

    Provider<DiscoveryLogger> discoveryLoggerProvider;

    /**
     * Holds the DelegateFactory placeholder, not the cached provider itself. PairingService
     * receives this field before the delegate is set, which is what lets the discovery and pairing
     * cycle be wired.
     */
    Provider<DiscoveryServiceImpl> discoveryServiceImplProvider;

    Provider<FileAccessImplFactory> fileAccessImplFactoryProvider;

    FileAccessImpl_Factory fileAccessImplProvider;

    Provider<FileAllocationTableFactory> fileAllocationTableFactoryProvider;

    FileAllocationTable_Factory fileAllocationTableProvider;

    Provider<FileDependenciesFactory> fileDependenciesFactoryProvider;

    FileDependencies_Factory fileDependenciesProvider;

    Provider<FileLoggerFactory> fileLoggerFactoryProvider;

    FileLogger_Factory fileLoggerProvider;

    FragmentationAccessImpl_Factory fragmentationAccessImplProvider;

    Provider<FragmentationAccessManagerFactory> fragmentationAccessManagerFactoryProvider;

    Provider<FragmentationFactory> fragmentationFactoryProvider;

    Provider<FragmentationLoggerFactory> fragmentationLoggerFactoryProvider;

    FragmentationLogger_Factory fragmentationLoggerProvider;

    Fragmentation_Factory fragmentationProvider;

    Provider<FrogFactory> frogFactoryProvider;

    Provider<FrogLoggerFactory> frogLoggerFactoryProvider;

    FrogLogger_Factory frogLoggerProvider;

    Frog_Factory frogProvider;

    Provider<GattDeviceFactory> gattDeviceFactoryProvider;

    GattDevice_Factory gattDeviceProvider;

    /**
     * Default dispatcher, used by the XML parser and by the scope that the key-value source and
     * SAM subscription managers receive.
     */
    Provider<CoroutineDispatcher> getDefaultDispatcherProvider;

    Provider<CoroutineDispatcher> getIoDispatcherProvider;

    Provider<RequiredPermissionsChecker> getRequiredPermissionsCheckerProvider;

    /**
     * Scope built from the master job and the default dispatcher provider; consumed only by the
     * KeyValueSource and SamSubscriptionsManager factories.
     */
    Provider<CoroutineScope> getScopeWithIoDefaultDispatcherProvider;

    /**
     * Scope built from the master job and the IO dispatcher provider; consumed by
     * GalvemexBluetoothAdapter, SamCacheRepository, DeviceImpl, DeviceRepositoryImpl,
     * UnpairedOperations and DiscoveryServiceImpl.
     */
    Provider<CoroutineScope> getScopeWithIoDispatcherProvider;

    Provider<Clock> getSystemClockProvider;

    Provider<ResettableTimeout> getTxCreditsResettableTimeoutProvider;

    Provider<HpAccessImplFactory> hpAccessImplFactoryProvider;

    HpAccessImpl_Factory hpAccessImplProvider;

    Provider<HpAccessLoggerFactory> hpAccessLoggerFactoryProvider;

    HpAccessLogger_Factory hpAccessLoggerProvider;

    Provider<HpFactory> hpFactoryProvider;

    Hp_Factory hpProvider;

    Provider<InfoAccessLogger> infoAccessLoggerProvider;

    Provider<InfoAccessRepository> infoAccessRepositoryProvider;

    Provider<InfoAccessXmlParserFactory> infoAccessXmlParserFactoryProvider;

    InfoAccessXmlParser_Factory infoAccessXmlParserProvider;

    Provider<InfoAccessPoint> infoDbAccessProvider;

    /**
     * Integer value supplied by FrogModule and handed to Frog; it is not cached, so every Frog
     * created calls the module method again.
     */
    Provider<Integer> initialCreditsProvider;

    Provider<InternalFileAccessFactory> internalFileAccessFactoryProvider;

    InternalFileAccess_Factory internalFileAccessProvider;

    Provider<InternalHpAccessFactory> internalHpAccessFactoryProvider;

    InternalHpAccess_Factory internalHpAccessProvider;

    Provider<InternalMemoryAccessFactory> internalMemoryAccessFactoryProvider;

    InternalMemoryAccess_Factory internalMemoryAccessProvider;

    Provider<KeyValueSourceLogger> keyValueSourceLoggerProvider;

    Provider<Logger> loggerProvider;

    Provider<Job> masterJobProvider;

    Provider<MemoryAccessImplFactory> memoryAccessImplFactoryProvider;

    MemoryAccessImpl_Factory memoryAccessImplProvider;

    Provider<MemoryDependenciesFactory> memoryDependenciesFactoryProvider;

    MemoryDependencies_Factory memoryDependenciesProvider;

    Provider<MemoryLoggerFactory> memoryLoggerFactoryProvider;

    MemoryLogger_Factory memoryLoggerProvider;

    Provider<MobileCoreLib> mobileCoreLibProvider;

    Provider<NotificationFactory> notificationFactoryProvider;

    Notification_Factory notificationProvider;

    Provider<PairingService> pairingServiceProvider;

    Provider<ProtocolRouterFactory> protocolRouterFactoryProvider;

    Provider<ProtocolRouterLoggerFactory> protocolRouterLoggerFactoryProvider;

    ProtocolRouterLogger_Factory protocolRouterLoggerProvider;

    ProtocolRouter_Factory protocolRouterProvider;

    Provider<ProtocolsFactories> protocolsFactoriesProvider;

    /**
     * Raw platform adapter derived from the uncached manager provider; read by
     * GalvemexBluetoothAdapter and directly by DeviceRepositoryImpl.
     */
    Provider<BluetoothAdapter> provideBluetoothAdapterProvider;

    Provider<BluetoothManager> provideBluetoothManagerProvider;

    Provider<MasterKey> provideEncryptedMasterKeyProvider;

    /**
     * Both this field and provideSharedPreferencesProvider have the same type
     * Provider<SharedPreferences>, so swapping them compiles without error; only the field name
     * tells the encrypted store apart from the plain one.
     */
    Provider<SharedPreferences> provideEncryptedSharedPreferencesProvider;

    /**
     * List of migrations built from both preference stores; read only by the KeyValueSource
     * provider.
     */
    Provider<List<Migration>> provideKeyStoreValueMigrationsProvider;

    /**
     * Cached key-value store shared by DevicePersistentDataSource and SamCacheRepository, so both
     * persist through one underlying object.
     */
    Provider<KeyValueSource> provideKeyValueDataSourceProvider;

    Provider<PairingLogger> providePairingLoggerProvider;

    Provider<SharedPreferences> provideSharedPreferencesProvider;

    Provider<ReadDescriptorConnectionOperationFactory> readDescriptorConnectionOperationFactoryProvider;

    ReadDescriptorOperation_Factory readDescriptorOperationProvider;

    Provider<SamAccessImplFactory> samAccessImplFactoryProvider;

    SamAccessImpl_Factory samAccessImplProvider;

    Provider<SamAccessLoggerFactory> samAccessLoggerFactoryProvider;

    SamAccessLogger_Factory samAccessLoggerProvider;

    Provider<SamCacheFactory> samCacheFactoryProvider;

    Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider;

    SamCacheLogger_Factory samCacheLoggerProvider;

    SamCache_Factory samCacheProvider;

    Provider<SamCacheRepositoryLogger> samCacheRepositoryLoggerProvider;

    Provider<SamCacheRepository> samCacheRepositoryProvider;

    Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider;

    SamCacheStateHandler_Factory samCacheStateHandlerProvider;

    Provider<SamDependenciesFactory> samDependenciesFactoryProvider;

    SamDependencies_Factory samDependenciesProvider;

    Provider<SamHpReadRequestCreatorFactory> samHpReadRequestCreatorFactoryProvider;

    SamHpReadRequestCreator_Factory samHpReadRequestCreatorProvider;

    Provider<SamHpResponseComposer> samHpResponseComposerProvider;

    Provider<SamInitializationOperationFactory> samInitializationOperationFactoryProvider;

    SamInitializationOperation_Factory samInitializationOperationProvider;

    Provider<SamNotificationTableWriterFactory> samNotificationTableWriterFactoryProvider;

    SamNotificationTableWriter_Factory samNotificationTableWriterProvider;

    Provider<SamNotificationsListenerFactory> samNotificationsListenerFactoryProvider;

    SamNotificationsListener_Factory samNotificationsListenerProvider;

    Provider<SamNotificationsLoggerFactory> samNotificationsLoggerFactoryProvider;

    SamNotificationsLogger_Factory samNotificationsLoggerProvider;

    Provider<SamNotificationsSubscriptionImplFactory> samNotificationsSubscriptionImplFactoryProvider;

    Provider<SamReadRequestValidatorFactory> samReadRequestValidatorFactoryProvider;

    SamReadRequestValidator_Factory samReadRequestValidatorProvider;

    Provider<SamReaderFactory> samReaderFactoryProvider;

    Provider<SamReaderLoggerFactory> samReaderLoggerFactoryProvider;

    SamReaderLogger_Factory samReaderLoggerProvider;

    SamReader_Factory samReaderProvider;

    Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider;

    SamRequestValidator_Factory samRequestValidatorProvider;

    SamSubscriptionImpl_Factory samSubscriptionImplProvider;

    Provider<SamSubscriptionsManagerFactory> samSubscriptionsManagerFactoryProvider;

    SamSubscriptionsManager_Factory samSubscriptionsManagerProvider;

    Provider<SamWriteHpRequestCreatorFactory> samWriteHpRequestCreatorFactoryProvider;

    SamWriteHpRequestCreator_Factory samWriteHpRequestCreatorProvider;

    Provider<SamWriterFactory> samWriterFactoryProvider;

    Provider<SamWriterLoggerFactory> samWriterLoggerFactoryProvider;

    SamWriterLogger_Factory samWriterLoggerProvider;

    SamWriter_Factory samWriterProvider;

    Provider<SetConnectionOptionsOperationFactory> setConnectionOptionsOperationFactoryProvider;

    SetConnectionOptionsOperation_Factory setConnectionOptionsOperationProvider;

    Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider;

    GalvemexBluetoothAdvertisementProcessor_Factory galvemexBluetoothAdvertisementProcessorProvider;

    Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider;

    GalvemexBluetoothDevice_Factory galvemexBluetoothDeviceProvider;

    Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider;

    Provider<TransactionalAccessImplFactory> transactionalAccessImplFactoryProvider;

    TransactionalAccessImpl_Factory transactionalAccessImplProvider;

    Provider<TransactionalLoggerFactory> transactionalLoggerFactoryProvider;

    TransactionalLogger_Factory transactionalLoggerProvider;

    Provider<UnpairedOperationsFactory> unpairedOperationsFactoryProvider;

    UnpairedOperations_Factory unpairedOperationsProvider;

    Provider<WatchGattCallbackFactory> watchGattCallbackFactoryProvider;

    WatchGattCallback_Factory watchGattCallbackProvider;

    Provider<WatchScanCallbackFactory> watchScanCallbackFactoryProvider;

    WatchScanCallback_Factory watchScanCallbackProvider;

    /**
     * The seven steps must run in this order, because each step reads provider fields assigned by
     * earlier ones. For example, initialize2 passes loggerProvider, which initialize assigns, so
     * reordering the steps would pass a still-null field into a factory.
     */
    MobileCoreComponentImpl(CoroutinesModule coroutinesModuleParam, AndroidBluetoothModule androidBluetoothModuleParam, SharedPreferencesModule sharedPreferencesModuleParam, KeyValueDataSourceModule keyValueDataSourceModuleParam, LoggerModule loggerModuleParam, FrogModule frogModuleParam, TimeModule timeModuleParam, PermissionsModule permissionsModuleParam, InfoAccessPoint infoDbAccessParam, MobileCoreLib mobileCoreLibParam, Context applicationContextParam, Logger loggerParam, BimodalDeviceBlocking bimodalDeviceBlockingParam, Job masterJobParam) {
      initialize(coroutinesModuleParam, androidBluetoothModuleParam, sharedPreferencesModuleParam, keyValueDataSourceModuleParam, loggerModuleParam, frogModuleParam, timeModuleParam, permissionsModuleParam, infoDbAccessParam, mobileCoreLibParam, applicationContextParam, loggerParam, bimodalDeviceBlockingParam, masterJobParam);
      initialize2(coroutinesModuleParam, androidBluetoothModuleParam, sharedPreferencesModuleParam, keyValueDataSourceModuleParam, loggerModuleParam, frogModuleParam, timeModuleParam, permissionsModuleParam, infoDbAccessParam, mobileCoreLibParam, applicationContextParam, loggerParam, bimodalDeviceBlockingParam, masterJobParam);
      initialize3(coroutinesModuleParam, androidBluetoothModuleParam, sharedPreferencesModuleParam, keyValueDataSourceModuleParam, loggerModuleParam, frogModuleParam, timeModuleParam, permissionsModuleParam, infoDbAccessParam, mobileCoreLibParam, applicationContextParam, loggerParam, bimodalDeviceBlockingParam, masterJobParam);
      initialize4(coroutinesModuleParam, androidBluetoothModuleParam, sharedPreferencesModuleParam, keyValueDataSourceModuleParam, loggerModuleParam, frogModuleParam, timeModuleParam, permissionsModuleParam, infoDbAccessParam, mobileCoreLibParam, applicationContextParam, loggerParam, bimodalDeviceBlockingParam, masterJobParam);
      initialize5(coroutinesModuleParam, androidBluetoothModuleParam, sharedPreferencesModuleParam, keyValueDataSourceModuleParam, loggerModuleParam, frogModuleParam, timeModuleParam, permissionsModuleParam, infoDbAccessParam, mobileCoreLibParam, applicationContextParam, loggerParam, bimodalDeviceBlockingParam, masterJobParam);
      initialize6(coroutinesModuleParam, androidBluetoothModuleParam, sharedPreferencesModuleParam, keyValueDataSourceModuleParam, loggerModuleParam, frogModuleParam, timeModuleParam, permissionsModuleParam, infoDbAccessParam, mobileCoreLibParam, applicationContextParam, loggerParam, bimodalDeviceBlockingParam, masterJobParam);
      initialize7(coroutinesModuleParam, androidBluetoothModuleParam, sharedPreferencesModuleParam, keyValueDataSourceModuleParam, loggerModuleParam, frogModuleParam, timeModuleParam, permissionsModuleParam, infoDbAccessParam, mobileCoreLibParam, applicationContextParam, loggerParam, bimodalDeviceBlockingParam, masterJobParam);
    }

    /**
     * Every initialize step receives the same fourteen arguments, though each reads only some of
     * them. This first step wraps the builder inputs and sets up coroutines, Bluetooth, scanning,
     * the info repository, pairing logging and preferences.
     */
    private void initialize(final CoroutinesModule coroutinesModuleParam,
        final AndroidBluetoothModule androidBluetoothModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final KeyValueDataSourceModule keyValueDataSourceModuleParam,
        final LoggerModule loggerModuleParam, final FrogModule frogModuleParam,
        final TimeModule timeModuleParam, final PermissionsModule permissionsModuleParam,
        final InfoAccessPoint infoDbAccessParam, final MobileCoreLib mobileCoreLibParam,
        final Context applicationContextParam, final Logger loggerParam,
        final BimodalDeviceBlocking bimodalDeviceBlockingParam, final Job masterJobParam) {
      // InstanceFactory returns this exact Job on every get(), so both scope providers and
      // PairingService all receive the same parent Job.
      this.masterJobProvider = InstanceFactory.create(masterJobParam);
      // Not cached: each get() calls the module method, so consumers of the IO dispatcher and the
      // IO scope each trigger their own call.
      this.getIoDispatcherProvider = CoroutinesModule_GetIoDispatcherFactory.create(coroutinesModuleParam);
      // Must be assigned after masterJobProvider and getIoDispatcherProvider, because the create
      // call captures those provider objects; a null captured here would only fail when a scope is
      // first requested.
      this.getScopeWithIoDispatcherProvider = CoroutinesModule_GetScopeWithIoDispatcherFactory.create(coroutinesModuleParam, masterJobProvider, getIoDispatcherProvider);
      // The application context is shared as a single instance by every provider that needs a
      // Context.
      this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
      // Not cached: every get() calls the module method again with the application context.
      // Consumers that need one stable adapter get it through the cached GalvemexBluetoothAdapter
      // instead.
      this.provideBluetoothManagerProvider = AndroidBluetoothModule_ProvideBluetoothManagerFactory.create(androidBluetoothModuleParam, applicationContextProvider);
      // Neither this provider nor the manager provider is cached, so each get() here calls both
      // module methods. In practice it is read by two cached consumers, GalvemexBluetoothAdapter
      // and DeviceRepositoryImpl.
      this.provideBluetoothAdapterProvider = AndroidBluetoothModule_ProvideBluetoothAdapterFactory.create(androidBluetoothModuleParam, provideBluetoothManagerProvider);
      // DoubleCheck makes one GalvemexBluetoothAdapter per component, created on first get().
      // BluetoothScanner, every GalvemexBluetoothDevice and every ConnectionImpl share that
      // instance.
      this.galvemexBluetoothAdapterProvider = DoubleCheck.provider(GalvemexBluetoothAdapter_Factory.create(applicationContextProvider, provideBluetoothAdapterProvider, getScopeWithIoDispatcherProvider));
      // Clock is not cached; the scan callbacks, discovery logger, GattDevice, DeviceImpl, the
      // advertisement processor and the discovery service each receive it from their own module
      // call.
      this.getSystemClockProvider = TimeModule_GetSystemClockFactory.create(timeModuleParam);
      this.watchScanCallbackProvider = WatchScanCallback_Factory.create(getSystemClockProvider);
      // Turns the per-callback factory into a WatchScanCallbackFactory, so the scanner can create
      // scan callbacks on demand, each receiving the clock from the provider.
      this.watchScanCallbackFactoryProvider = WatchScanCallbackFactory_Impl.createFactoryProvider(watchScanCallbackProvider);
      this.loggerProvider = InstanceFactory.create(loggerParam);
      // Not cached, so the scanner, the advertisement processor and the discovery service each get
      // their own DiscoveryLogger, all built around the same Logger.
      this.discoveryLoggerProvider = DiscoveryLogger_Factory.create(loggerProvider, getSystemClockProvider);
      // Unscoped, but its only consumer is the cached discovery service, so in practice each
      // component builds one scanner when that service is first created.
      this.bluetoothScannerProvider = BluetoothScanner_Factory.create(galvemexBluetoothAdapterProvider, watchScanCallbackFactoryProvider, discoveryLoggerProvider);
      this.infoDbAccessProvider = InstanceFactory.create(infoDbAccessParam);
      this.getDefaultDispatcherProvider = CoroutinesModule_GetDefaultDispatcherFactory.create(coroutinesModuleParam);
      this.infoAccessXmlParserProvider = InfoAccessXmlParser_Factory.create(getDefaultDispatcherProvider);
      // The XML parser factory hands each parser the default dispatcher; the cached
      // InfoAccessRepository is the only consumer of this factory.
      this.infoAccessXmlParserFactoryProvider = InfoAccessXmlParserFactory_Impl.createFactoryProvider(infoAccessXmlParserProvider);
      this.infoAccessLoggerProvider = InfoAccessLogger_Factory.create(loggerProvider);
      // Cached, so every reader of info data shares one repository.
      // DimensionRepositoryFactory_Factory is created inline because nothing else needs it.
      // Consumers include ReadDescriptorOperation, ConnectionImpl, DeviceImpl,
      // DeviceRepositoryImpl and the advertisement processor.
      this.infoAccessRepositoryProvider = DoubleCheck.provider(InfoAccessRepository_Factory.create(infoDbAccessProvider, infoAccessXmlParserFactoryProvider, DimensionRepositoryFactory_Factory.create(), infoAccessLoggerProvider));
      // Not cached; the pairing handler, DevicePersistentDataSource and PairingService each obtain
      // a pairing logger from their own call to the module method.
      this.providePairingLoggerProvider = LoggerModule_ProvidePairingLoggerFactory.create(loggerModuleParam, loggerProvider);
      // Not cached, so each get() builds a new GalvemexPairingHandler; ConnectionImpl and
      // PairingService both read it through this provider.
      this.galvemexPairingHandlerProvider = GalvemexPairingHandler_Factory.create(applicationContextProvider, providePairingLoggerProvider);
      // Resolved in initialize7 once the discovery service can be built.
      this.discoveryServiceImplProvider = new DelegateFactory<>();
      // Plain preferences, not cached, read only by the migrations provider, which gets a fresh
      // call each time migrations are built.
      this.provideSharedPreferencesProvider = KeyValueDataSourceModule_ProvideSharedPreferencesFactory.create(keyValueDataSourceModuleParam, applicationContextProvider);
      // The master key provider is unscoped, but its only reader is the cached
      // encrypted-preferences provider below, so the key is created once for each successful
      // creation of those preferences.
      this.provideEncryptedMasterKeyProvider = SharedPreferencesModule_ProvideEncryptedMasterKeyFactory.create(sharedPreferencesModuleParam, applicationContextProvider);
      // DoubleCheck stores the result only after the module method returns; if the method throws,
      // nothing is kept and the next get() tries again, including creating the master key again.
      this.provideEncryptedSharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory.create(sharedPreferencesModuleParam, applicationContextProvider, provideEncryptedMasterKeyProvider));
    }

    private void initialize2(final CoroutinesModule coroutinesModuleParam,
        final AndroidBluetoothModule androidBluetoothModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final KeyValueDataSourceModule keyValueDataSourceModuleParam,
        final LoggerModule loggerModuleParam, final FrogModule frogModuleParam,
        final TimeModule timeModuleParam, final PermissionsModule permissionsModuleParam,
        final InfoAccessPoint infoDbAccessParam, final MobileCoreLib mobileCoreLibParam,
        final Context applicationContextParam, final Logger loggerParam,
        final BimodalDeviceBlocking bimodalDeviceBlockingParam, final Job masterJobParam) {
      // Not cached; the migrations provider and the KeyValueSource provider each receive their own
      // KeyValueSourceLogger.
      this.keyValueSourceLoggerProvider = KeyValueSourceLogger_Factory.create(loggerProvider);
      // Reading this list pulls in both preference stores, so the first request for it triggers
      // creation of the encrypted preferences and the master key.
      this.provideKeyStoreValueMigrationsProvider = KeyValueDataSourceModule_ProvideKeyStoreValueMigrationsFactory.create(keyValueDataSourceModuleParam, provideSharedPreferencesProvider, provideEncryptedSharedPreferencesProvider, keyValueSourceLoggerProvider);
      // Must be assigned before the KeyValueSource and SamSubscriptionsManager providers, which
      // capture it; it pairs the same master job with the default dispatcher.
      this.getScopeWithIoDefaultDispatcherProvider = CoroutinesModule_GetScopeWithIoDefaultDispatcherFactory.create(coroutinesModuleParam, masterJobProvider, getDefaultDispatcherProvider);
      // Cached. The first get() builds the migrations, both preference stores and the master key,
      // then reuses the result for DevicePersistentDataSource and SamCacheRepository.
      this.provideKeyValueDataSourceProvider = DoubleCheck.provider(KeyValueDataSourceModule_ProvideKeyValueDataSourceFactory.create(keyValueDataSourceModuleParam, applicationContextProvider, provideKeyStoreValueMigrationsProvider, keyValueSourceLoggerProvider, getScopeWithIoDefaultDispatcherProvider));
      // Cached and shared by every DeviceImpl and by DeviceRepositoryImpl, so device persistence
      // goes through one object built on the shared key-value source.
      this.devicePersistentDataSourceProvider = DoubleCheck.provider(DevicePersistentDataSource_Factory.create(provideKeyValueDataSourceProvider, providePairingLoggerProvider));
      this.mobileCoreLibProvider = InstanceFactory.create(mobileCoreLibParam);
      // WatchGattCallback has no dependencies; its factory-interface form lets each GattDevice
      // create its own callbacks.
      this.watchGattCallbackProvider = WatchGattCallback_Factory.create();
      this.watchGattCallbackFactoryProvider = WatchGattCallbackFactory_Impl.createFactoryProvider(watchGattCallbackProvider);
      // Each GattDevice receives the uncached manager provider, the library object, the context,
      // the clock and the callback factory; the factory interface below builds one GattDevice per
      // call.
      this.gattDeviceProvider = GattDevice_Factory.create(applicationContextProvider, mobileCoreLibProvider, provideBluetoothManagerProvider, getSystemClockProvider, watchGattCallbackFactoryProvider);
      this.gattDeviceFactoryProvider = GattDeviceFactory_Impl.createFactoryProvider(gattDeviceProvider);
      this.bluetoothLoggerProvider = BluetoothLogger_Factory.create(loggerProvider);
      this.bluetoothLoggerFactoryProvider = BluetoothLoggerFactory_Impl.createFactoryProvider(bluetoothLoggerProvider);
      // Every GalvemexBluetoothDevice shares the cached adapter but gets its own GATT and logger
      // factories through the interfaces wired here.
      this.galvemexBluetoothDeviceProvider = GalvemexBluetoothDevice_Factory.create(galvemexBluetoothAdapterProvider, gattDeviceFactoryProvider, bluetoothLoggerFactoryProvider);
      this.galvemexBluetoothDeviceFactoryProvider = GalvemexBluetoothDeviceFactory_Impl.createFactoryProvider(galvemexBluetoothDeviceProvider);
      this.bimodalDeviceBlockingProvider = InstanceFactory.create(bimodalDeviceBlockingParam);
      this.connectionLoggerProvider = ConnectionLogger_Factory.create(loggerProvider);
      this.connectionLoggerFactoryProvider = ConnectionLoggerFactory_Impl.createFactoryProvider(connectionLoggerProvider);
      // ReadDescriptorOperation reads from the cached InfoAccessRepository, so descriptor reads
      // see the same data as discovery and device code.
      this.readDescriptorOperationProvider = ReadDescriptorOperation_Factory.create(infoAccessRepositoryProvider);
      this.readDescriptorConnectionOperationFactoryProvider = ReadDescriptorConnectionOperationFactory_Impl.createFactoryProvider(readDescriptorOperationProvider);
      // SamRequestPayloadCreator_Factory.create() is also called separately in three other places;
      // each call makes its own factory, and since none is cached, consumers never share a payload
      // creator anyway.
      this.setConnectionOptionsOperationProvider = SetConnectionOptionsOperation_Factory.create(SamRequestPayloadCreator_Factory.create());
      this.setConnectionOptionsOperationFactoryProvider = SetConnectionOptionsOperationFactory_Impl.createFactoryProvider(setConnectionOptionsOperationProvider);
      // Unscoped Provider field read by both SamInitializationOperation and SamReader; each of
      // them gets its own composer built on a fresh deserializer.
      this.samHpResponseComposerProvider = SamHpResponseComposer_Factory.create(SamReadResponseDeserializer_Factory.create());
      this.samHpReadRequestCreatorProvider = SamHpReadRequestCreator_Factory.create(SamRequestPayloadCreator_Factory.create());
      this.samHpReadRequestCreatorFactoryProvider = SamHpReadRequestCreatorFactory_Impl.createFactoryProvider(samHpReadRequestCreatorProvider);
      // The factory-interface form of this creator is built at the start of initialize3, so
      // initialize3 must follow initialize2 or it would wrap a null field.
      this.samWriteHpRequestCreatorProvider = SamWriteHpRequestCreator_Factory.create(SamRequestPayloadCreator_Factory.create());
    }

    private void initialize3(final CoroutinesModule coroutinesModuleParam,
        final AndroidBluetoothModule androidBluetoothModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final KeyValueDataSourceModule keyValueDataSourceModuleParam,
        final LoggerModule loggerModuleParam, final FrogModule frogModuleParam,
        final TimeModule timeModuleParam, final PermissionsModule permissionsModuleParam,
        final InfoAccessPoint infoDbAccessParam, final MobileCoreLib mobileCoreLibParam,
        final Context applicationContextParam, final Logger loggerParam,
        final BimodalDeviceBlocking bimodalDeviceBlockingParam, final Job masterJobParam) {
      // Shared by SamInitializationOperation, SamWriter and SamNotificationTableWriter, all of
      // which build write requests through this one factory interface.
      this.samWriteHpRequestCreatorFactoryProvider = SamWriteHpRequestCreatorFactory_Impl.createFactoryProvider(samWriteHpRequestCreatorProvider);
      // The SAM initialization step combines the response composer with both request-creator
      // factories, so it can both read and write HP data during connection setup.
      this.samInitializationOperationProvider = SamInitializationOperation_Factory.create(samHpResponseComposerProvider, samHpReadRequestCreatorFactoryProvider, samWriteHpRequestCreatorFactoryProvider);
      this.samInitializationOperationFactoryProvider = SamInitializationOperationFactory_Impl.createFactoryProvider(samInitializationOperationProvider);
      // Not cached; ConnectionImpl and DiscoveryServiceImpl each get a permission checker from
      // their own module call with the application context.
      this.getRequiredPermissionsCheckerProvider = PermissionsModule_GetRequiredPermissionsCheckerFactory.create(permissionsModuleParam, applicationContextProvider);
      // Every provider passed here must already be assigned: the pairing handler, adapter and info
      // repository come from initialize, the logger and operation factories from initialize2, and
      // the SAM initialization factory from the line above.
      this.connectionImplProvider = ConnectionImpl_Factory.create(galvemexPairingHandlerProvider, galvemexBluetoothAdapterProvider, bimodalDeviceBlockingProvider, connectionLoggerFactoryProvider, readDescriptorConnectionOperationFactoryProvider, setConnectionOptionsOperationFactoryProvider, samInitializationOperationFactoryProvider, infoAccessRepositoryProvider, getRequiredPermissionsCheckerProvider);
      this.connectionFactoryProvider = ConnectionFactory_Impl.createFactoryProvider(connectionImplProvider);
      // Hp, Notification, Crc32 and Fragmentation take no dependencies, so each of their factory
      // interfaces builds a bare new object per call.
      this.hpProvider = Hp_Factory.create();
      this.hpFactoryProvider = HpFactory_Impl.createFactoryProvider(hpProvider);
      this.notificationProvider = Notification_Factory.create();
      this.notificationFactoryProvider = NotificationFactory_Impl.createFactoryProvider(notificationProvider);
      this.crc32Provider = Crc32_Factory.create();
      this.crc32FactoryProvider = Crc32Factory_Impl.createFactoryProvider(crc32Provider);
      this.fragmentationProvider = Fragmentation_Factory.create();
      this.fragmentationFactoryProvider = FragmentationFactory_Impl.createFactoryProvider(fragmentationProvider);
      // FrogModule supplies both the initial credit count and the transmit-credit timeout; neither
      // is cached, so each Frog gets its own timeout object.
      this.initialCreditsProvider = FrogModule_InitialCreditsFactory.create(frogModuleParam);
      this.getTxCreditsResettableTimeoutProvider = FrogModule_GetTxCreditsResettableTimeoutFactory.create(frogModuleParam);
      this.frogLoggerProvider = FrogLogger_Factory.create(loggerProvider);
      this.frogLoggerFactoryProvider = FrogLoggerFactory_Impl.createFactoryProvider(frogLoggerProvider);
      this.frogProvider = Frog_Factory.create(initialCreditsProvider, getTxCreditsResettableTimeoutProvider, frogLoggerFactoryProvider);
      this.frogFactoryProvider = FrogFactory_Impl.createFactoryProvider(frogProvider);
      // Bundles the five protocol factories into one object; it is not cached, so each
      // ProtocolRouter receives its own bundle pointing at the same factory interfaces.
      this.protocolsFactoriesProvider = ProtocolsFactories_Factory.create(hpFactoryProvider, notificationFactoryProvider, crc32FactoryProvider, fragmentationFactoryProvider, frogFactoryProvider);
      this.protocolRouterLoggerProvider = ProtocolRouterLogger_Factory.create(loggerProvider);
      this.protocolRouterLoggerFactoryProvider = ProtocolRouterLoggerFactory_Impl.createFactoryProvider(protocolRouterLoggerProvider);
      this.protocolRouterProvider = ProtocolRouter_Factory.create(protocolsFactoriesProvider, protocolRouterLoggerFactoryProvider);
      // The router factory is consumed by both DeviceImpl and UnpairedOperations, so paired and
      // unpaired paths route messages through the same protocol stack wiring.
      this.protocolRouterFactoryProvider = ProtocolRouterFactory_Impl.createFactoryProvider(protocolRouterProvider);
    }

    private void initialize4(final CoroutinesModule coroutinesModuleParam,
        final AndroidBluetoothModule androidBluetoothModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final KeyValueDataSourceModule keyValueDataSourceModuleParam,
        final LoggerModule loggerModuleParam, final FrogModule frogModuleParam,
        final TimeModule timeModuleParam, final PermissionsModule permissionsModuleParam,
        final InfoAccessPoint infoDbAccessParam, final MobileCoreLib mobileCoreLibParam,
        final Context applicationContextParam, final Logger loggerParam,
        final BimodalDeviceBlocking bimodalDeviceBlockingParam, final Job masterJobParam) {
      // SamRequestValidator has no dependencies; its factory interface is shared by the read
      // validator and SamWriter, so both validate requests the same way.
      this.samRequestValidatorProvider = SamRequestValidator_Factory.create();
      this.samRequestValidatorFactoryProvider = SamRequestValidatorFactory_Impl.createFactoryProvider(samRequestValidatorProvider);
      // The read validator receives the generic validator factory and creates generic validators
      // through it.
      this.samReadRequestValidatorProvider = SamReadRequestValidator_Factory.create(samRequestValidatorFactoryProvider);
      this.samReadRequestValidatorFactoryProvider = SamReadRequestValidatorFactory_Impl.createFactoryProvider(samReadRequestValidatorProvider);
      this.samReaderLoggerProvider = SamReaderLogger_Factory.create(loggerProvider);
      this.samReaderLoggerFactoryProvider = SamReaderLoggerFactory_Impl.createFactoryProvider(samReaderLoggerProvider);
      // SamReader reuses the response composer and the read request creator factory that
      // initialization also uses, so responses decoded during setup and normal reads share the
      // same logic.
      this.samReaderProvider = SamReader_Factory.create(samHpResponseComposerProvider, samReadRequestValidatorFactoryProvider, samHpReadRequestCreatorFactoryProvider, samReaderLoggerFactoryProvider);
      this.samReaderFactoryProvider = SamReaderFactory_Impl.createFactoryProvider(samReaderProvider);
      this.samWriterLoggerProvider = SamWriterLogger_Factory.create(loggerProvider);
      this.samWriterLoggerFactoryProvider = SamWriterLoggerFactory_Impl.createFactoryProvider(samWriterLoggerProvider);
      // SamWriter shares the write request creator and validator factories with the rest of the
      // SAM code, and its own logger factory is created just above.
      this.samWriterProvider = SamWriter_Factory.create(samWriteHpRequestCreatorFactoryProvider, samRequestValidatorFactoryProvider, samWriterLoggerFactoryProvider);
      this.samWriterFactoryProvider = SamWriterFactory_Impl.createFactoryProvider(samWriterProvider);
      this.samSubscriptionImplProvider = SamSubscriptionImpl_Factory.create();
      this.samNotificationsSubscriptionImplFactoryProvider = SamNotificationsSubscriptionImplFactory_Impl.createFactoryProvider(samSubscriptionImplProvider);
      this.samNotificationsLoggerProvider = SamNotificationsLogger_Factory.create(loggerProvider);
      this.samNotificationsLoggerFactoryProvider = SamNotificationsLoggerFactory_Impl.createFactoryProvider(samNotificationsLoggerProvider);
      // Subscription managers run on the default-dispatcher scope, not the IO scope, and create
      // subscriptions through the factory interface above.
      this.samSubscriptionsManagerProvider = SamSubscriptionsManager_Factory.create(getScopeWithIoDefaultDispatcherProvider, samNotificationsSubscriptionImplFactoryProvider, samNotificationsLoggerFactoryProvider);
      this.samSubscriptionsManagerFactoryProvider = SamSubscriptionsManagerFactory_Impl.createFactoryProvider(samSubscriptionsManagerProvider);
      // The notification table writer shares the notifications logger factory with the
      // subscription manager and the listener, and builds its write requests through the shared
      // write creator factory.
      this.samNotificationTableWriterProvider = SamNotificationTableWriter_Factory.create(samNotificationsLoggerFactoryProvider, samWriteHpRequestCreatorFactoryProvider);
      this.samNotificationTableWriterFactoryProvider = SamNotificationTableWriterFactory_Impl.createFactoryProvider(samNotificationTableWriterProvider);
      this.samCacheRepositoryLoggerProvider = SamCacheRepositoryLogger_Factory.create(loggerProvider);
      // Cached, and built on the same cached KeyValueSource as DevicePersistentDataSource. Every
      // SamCache and DeviceRepositoryImpl share this one repository.
      this.samCacheRepositoryProvider = DoubleCheck.provider(SamCacheRepository_Factory.create(getScopeWithIoDispatcherProvider, samCacheRepositoryLoggerProvider, provideKeyValueDataSourceProvider));
      this.samCacheLoggerProvider = SamCacheLogger_Factory.create(loggerProvider);
      this.samCacheLoggerFactoryProvider = SamCacheLoggerFactory_Impl.createFactoryProvider(samCacheLoggerProvider);
      // The state and object-cache factories are created inline with no fields because only
      // SamCache uses them; the cached repository is the part every SamCache shares.
      this.samCacheProvider = SamCache_Factory.create(SamCacheStateFactory_Factory.create(), SingularObjectCacheFactory_Factory.create(), ArrayObjectCacheFactory_Factory.create(), NotifierObjectCacheFactory_Factory.create(), samCacheRepositoryProvider, samCacheLoggerFactoryProvider);
    }

    private void initialize5(final CoroutinesModule coroutinesModuleParam,
        final AndroidBluetoothModule androidBluetoothModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final KeyValueDataSourceModule keyValueDataSourceModuleParam,
        final LoggerModule loggerModuleParam, final FrogModule frogModuleParam,
        final TimeModule timeModuleParam, final PermissionsModule permissionsModuleParam,
        final InfoAccessPoint infoDbAccessParam, final MobileCoreLib mobileCoreLibParam,
        final Context applicationContextParam, final Logger loggerParam,
        final BimodalDeviceBlocking bimodalDeviceBlockingParam, final Job masterJobParam) {
      // samCacheProvider is assigned at the end of initialize4, so this line depends on
      // initialize4 having already run.
      this.samCacheFactoryProvider = SamCacheFactory_Impl.createFactoryProvider(samCacheProvider);
      this.samCacheStateHandlerProvider = SamCacheStateHandler_Factory.create(samCacheLoggerFactoryProvider);
      this.samCacheStateHandlerFactoryProvider = SamCacheStateHandlerFactory_Impl.createFactoryProvider(samCacheStateHandlerProvider);
      this.samNotificationsListenerProvider = SamNotificationsListener_Factory.create(samNotificationsLoggerFactoryProvider);
      this.samNotificationsListenerFactoryProvider = SamNotificationsListenerFactory_Impl.createFactoryProvider(samNotificationsListenerProvider);
      // SamDependencies groups seven SAM factory interfaces into one object, so DeviceImpl
      // receives a single factory instead of wiring each SAM part itself.
      this.samDependenciesProvider = SamDependencies_Factory.create(samReaderFactoryProvider, samWriterFactoryProvider, samSubscriptionsManagerFactoryProvider, samNotificationTableWriterFactoryProvider, samCacheFactoryProvider, samCacheStateHandlerFactoryProvider, samNotificationsListenerFactoryProvider);
      this.samDependenciesFactoryProvider = SamDependenciesFactory_Impl.createFactoryProvider(samDependenciesProvider);
      this.samAccessLoggerProvider = SamAccessLogger_Factory.create(loggerProvider);
      this.samAccessLoggerFactoryProvider = SamAccessLoggerFactory_Impl.createFactoryProvider(samAccessLoggerProvider);
      // SamAccessImpl depends only on its logger factory; SAM operations reach it through the
      // separate SamDependencies bundle that DeviceImpl also receives.
      this.samAccessImplProvider = SamAccessImpl_Factory.create(samAccessLoggerFactoryProvider);
      this.samAccessImplFactoryProvider = SamAccessImplFactory_Impl.createFactoryProvider(samAccessImplProvider);
      this.internalMemoryAccessProvider = InternalMemoryAccess_Factory.create();
      this.internalMemoryAccessFactoryProvider = InternalMemoryAccessFactory_Impl.createFactoryProvider(internalMemoryAccessProvider);
      this.memoryAccessImplProvider = MemoryAccessImpl_Factory.create();
      this.memoryAccessImplFactoryProvider = MemoryAccessImplFactory_Impl.createFactoryProvider(memoryAccessImplProvider);
      this.memoryLoggerProvider = MemoryLogger_Factory.create(loggerProvider);
      this.memoryLoggerFactoryProvider = MemoryLoggerFactory_Impl.createFactoryProvider(memoryLoggerProvider);
      // The memory bundle combines the internal and public memory access factories with a memory
      // logger factory, in the same pattern as the SAM and file bundles.
      this.memoryDependenciesProvider = MemoryDependencies_Factory.create(internalMemoryAccessFactoryProvider, memoryAccessImplFactoryProvider, memoryLoggerFactoryProvider);
      this.memoryDependenciesFactoryProvider = MemoryDependenciesFactory_Impl.createFactoryProvider(memoryDependenciesProvider);
      // FileAllocationTable, InternalFileAccess and FileAccessImpl take no dependencies; the file
      // bundle in initialize6 combines their factory interfaces.
      this.fileAllocationTableProvider = FileAllocationTable_Factory.create();
      this.fileAllocationTableFactoryProvider = FileAllocationTableFactory_Impl.createFactoryProvider(fileAllocationTableProvider);
      this.internalFileAccessProvider = InternalFileAccess_Factory.create();
      this.internalFileAccessFactoryProvider = InternalFileAccessFactory_Impl.createFactoryProvider(internalFileAccessProvider);
      this.fileAccessImplProvider = FileAccessImpl_Factory.create();
      this.fileAccessImplFactoryProvider = FileAccessImplFactory_Impl.createFactoryProvider(fileAccessImplProvider);
    }

    private void initialize6(final CoroutinesModule coroutinesModuleParam,
        final AndroidBluetoothModule androidBluetoothModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final KeyValueDataSourceModule keyValueDataSourceModuleParam,
        final LoggerModule loggerModuleParam, final FrogModule frogModuleParam,
        final TimeModule timeModuleParam, final PermissionsModule permissionsModuleParam,
        final InfoAccessPoint infoDbAccessParam, final MobileCoreLib mobileCoreLibParam,
        final Context applicationContextParam, final Logger loggerParam,
        final BimodalDeviceBlocking bimodalDeviceBlockingParam, final Job masterJobParam) {
      this.fileLoggerProvider = FileLogger_Factory.create(loggerProvider);
      this.fileLoggerFactoryProvider = FileLoggerFactory_Impl.createFactoryProvider(fileLoggerProvider);
      // All three file factories come from initialize5, so this line needs initialize5 to have run
      // first.
      this.fileDependenciesProvider = FileDependencies_Factory.create(fileAllocationTableFactoryProvider, internalFileAccessFactoryProvider, fileAccessImplFactoryProvider, fileLoggerFactoryProvider);
      this.fileDependenciesFactoryProvider = FileDependenciesFactory_Impl.createFactoryProvider(fileDependenciesProvider);
      this.hpAccessImplProvider = HpAccessImpl_Factory.create();
      this.hpAccessImplFactoryProvider = HpAccessImplFactory_Impl.createFactoryProvider(hpAccessImplProvider);
      this.hpAccessLoggerProvider = HpAccessLogger_Factory.create(loggerProvider);
      this.hpAccessLoggerFactoryProvider = HpAccessLoggerFactory_Impl.createFactoryProvider(hpAccessLoggerProvider);
      // Internal HP access takes the HP logger factory, while the public HpAccessImpl above takes
      // no dependencies.
      this.internalHpAccessProvider = InternalHpAccess_Factory.create(hpAccessLoggerFactoryProvider);
      this.internalHpAccessFactoryProvider = InternalHpAccessFactory_Impl.createFactoryProvider(internalHpAccessProvider);
      this.apiAccessManagerProvider = ApiAccessManager_Factory.create();
      this.apiAccessManagerFactoryProvider = ApiAccessManagerFactory_Impl.createFactoryProvider(apiAccessManagerProvider);
      this.apiAccessManagerLoggerProvider = ApiAccessManagerLogger_Factory.create(loggerProvider);
      this.apiAccessManagerLoggerFactoryProvider = ApiAccessManagerLoggerFactory_Impl.createFactoryProvider(apiAccessManagerLoggerProvider);
      this.fragmentationLoggerProvider = FragmentationLogger_Factory.create(loggerProvider);
      this.fragmentationLoggerFactoryProvider = FragmentationLoggerFactory_Impl.createFactoryProvider(fragmentationLoggerProvider);
      // Fragmentation access depends only on its logger factory and is handed to DeviceImpl
      // through a FragmentationAccessManagerFactory interface.
      this.fragmentationAccessImplProvider = FragmentationAccessImpl_Factory.create(fragmentationLoggerFactoryProvider);
      this.fragmentationAccessManagerFactoryProvider = FragmentationAccessManagerFactory_Impl.createFactoryProvider(fragmentationAccessImplProvider);
      this.transactionalAccessImplProvider = TransactionalAccessImpl_Factory.create();
      this.transactionalAccessImplFactoryProvider = TransactionalAccessImplFactory_Impl.createFactoryProvider(transactionalAccessImplProvider);
      this.transactionalLoggerProvider = TransactionalLogger_Factory.create(loggerProvider);
      this.transactionalLoggerFactoryProvider = TransactionalLoggerFactory_Impl.createFactoryProvider(transactionalLoggerProvider);
      this.deviceLoggerProvider = DeviceLogger_Factory.create(loggerProvider);
      this.deviceLoggerFactoryProvider = DeviceLoggerFactory_Impl.createFactoryProvider(deviceLoggerProvider);
      // DeviceImpl gathers every per-device factory together with the IO scope and clock. Each new
      // DeviceImpl shares the cached persistent data source and info repository, but gets fresh
      // connections, routers and access objects through these factory interfaces.
      this.deviceImplProvider = DeviceImpl_Factory.create(getScopeWithIoDispatcherProvider, devicePersistentDataSourceProvider, infoAccessRepositoryProvider, galvemexBluetoothDeviceFactoryProvider, connectionFactoryProvider, protocolRouterFactoryProvider, samDependenciesFactoryProvider, samAccessImplFactoryProvider, memoryDependenciesFactoryProvider, fileDependenciesFactoryProvider, hpAccessImplFactoryProvider, internalHpAccessFactoryProvider, apiAccessManagerFactoryProvider, apiAccessManagerLoggerFactoryProvider, fragmentationAccessManagerFactoryProvider, transactionalAccessImplFactoryProvider, transactionalLoggerFactoryProvider, deviceLoggerFactoryProvider, getSystemClockProvider);
    }

    private void initialize7(final CoroutinesModule coroutinesModuleParam,
        final AndroidBluetoothModule androidBluetoothModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final KeyValueDataSourceModule keyValueDataSourceModuleParam,
        final LoggerModule loggerModuleParam, final FrogModule frogModuleParam,
        final TimeModule timeModuleParam, final PermissionsModule permissionsModuleParam,
        final InfoAccessPoint infoDbAccessParam, final MobileCoreLib mobileCoreLibParam,
        final Context applicationContextParam, final Logger loggerParam,
        final BimodalDeviceBlocking bimodalDeviceBlockingParam, final Job masterJobParam) {
      // The DeviceFactory interface wraps deviceImplProvider from initialize6; it is the only path
      // through which DeviceRepositoryImpl creates devices.
      this.deviceFactoryProvider = DeviceFactory_Impl.createFactoryProvider(deviceImplProvider);
      this.deviceRepositoryLoggerProvider = DeviceRepositoryLogger_Factory.create(loggerProvider);
      // Cached. It reads the uncached raw adapter provider directly, not GalvemexBluetoothAdapter,
      // and shares the cached persistent data source, info repository and SamCacheRepository with
      // the rest of the graph.
      this.deviceRepositoryImplProvider = DoubleCheck.provider(DeviceRepositoryImpl_Factory.create(getScopeWithIoDispatcherProvider, getIoDispatcherProvider, devicePersistentDataSourceProvider, provideBluetoothAdapterProvider, deviceFactoryProvider, infoAccessRepositoryProvider, samCacheRepositoryProvider, deviceRepositoryLoggerProvider));
      // The discovery provider passed here is still an unset placeholder. Wrapping with
      // DoubleCheck calls no get(), so nothing reads the placeholder before the last line of this
      // step sets it.
      this.pairingServiceProvider = DoubleCheck.provider(PairingService_Factory.create(galvemexPairingHandlerProvider, providePairingLoggerProvider, discoveryServiceImplProvider, deviceRepositoryImplProvider, masterJobProvider, getIoDispatcherProvider));
      // This closes a cycle: discovery service, advertisement processor factory,
      // UnpairedOperations factory, PairingService, and back to discovery service. Without the
      // DelegateFactory placeholder, none of these providers could be built first.
      this.unpairedOperationsProvider = UnpairedOperations_Factory.create(getScopeWithIoDispatcherProvider, pairingServiceProvider, SamRequestPayloadCreator_Factory.create(), protocolRouterFactoryProvider, galvemexBluetoothDeviceFactoryProvider);
      this.unpairedOperationsFactoryProvider = UnpairedOperationsFactory_Impl.createFactoryProvider(unpairedOperationsProvider);
      // PriorityQueue_Factory is created inline, so each advertisement processor gets its own new
      // queue while sharing the info repository, the UnpairedOperations factory and the blocking
      // object.
      this.galvemexBluetoothAdvertisementProcessorProvider = GalvemexBluetoothAdvertisementProcessor_Factory.create(PriorityQueue_Factory.create(), infoAccessRepositoryProvider, unpairedOperationsFactoryProvider, discoveryLoggerProvider, bimodalDeviceBlockingProvider, getSystemClockProvider);
      this.bluetoothAdvertisementProcessorFactoryProvider = BluetoothAdvertisementProcessorFactory_Impl.createFactoryProvider(galvemexBluetoothAdvertisementProcessorProvider);
      // Until this line runs, get() on the placeholder throws IllegalStateException; afterwards
      // PairingService and getDiscoveryService reach the same cached instance. Calling setDelegate
      // a second time on the same placeholder also throws.
      DelegateFactory.setDelegate(discoveryServiceImplProvider, DoubleCheck.provider(DiscoveryServiceImpl_Factory.create(getScopeWithIoDispatcherProvider, bluetoothScannerProvider, bluetoothAdvertisementProcessorFactoryProvider, discoveryLoggerProvider, getSystemClockProvider, getRequiredPermissionsCheckerProvider)));
    }

    /**
     * The first call builds DiscoveryServiceImpl and its scanner, adapter and processor factory
     * through the placeholder; later calls, and PairingService, get that same instance.
     */
    @Override
    public DiscoveryServiceImpl getDiscoveryService() {
      return discoveryServiceImplProvider.get();
    }

    /**
     * The first call builds DeviceRepositoryImpl and its cached dependencies, such as the
     * persistent data source, key-value source, encrypted preferences and SamCacheRepository.
     * Later calls on this component return the same object.
     */
    @Override
    public DeviceRepositoryImpl getDeviceRepository() {
      return deviceRepositoryImplProvider.get();
    }
  }
}
