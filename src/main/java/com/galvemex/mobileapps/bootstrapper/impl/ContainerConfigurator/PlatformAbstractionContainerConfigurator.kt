/*
 * Wires the platform abstraction layer into the dependency container in two phases. configure
 * registers singleton types: library classes under their own types, and app-level implementations
 * under app-level interfaces, with CrashlyticsLogger serving the app PlatformLogger. postConfigure
 * then creates what needs resolved values: a library logger named after the application's package,
 * a level filter on the app logger, and a shared queue labelled Core. configure must run before
 * postConfigure, since the latter resolves types the former registers.
 */
package com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator

import android.app.Application

import com.galvemex.mobileapps.ditutility.AbstractContainerConfigurator
import com.galvemex.mobileapps.ditutility.ContainerRegistrar
import com.galvemex.mobileapps.ditutility.ContainerResolver
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueue
import com.galvemex.mobileapps.platformabstraction.embeddedcontents.impl.FileProvider
import com.galvemex.mobileapps.platformabstraction.location.LocationServicesManager
import com.galvemex.mobileapps.platformabstraction.threading.impl.SequentialDispatchQueueFactory
import com.galvemex.mobileapps.platformabstraction.timer.impl.TimerFactory
import com.galvemex.mobileapps.platformabstraction.web.impl.HttpClientImpl
import com.galvemex.platformabstraction.applicationstate.ApplicationStateProvider
import com.galvemex.platformabstraction.embeddedcontents.EmbeddedContentsProvider
import com.galvemex.platformabstraction.hashing.HashFactory
import com.galvemex.platformabstraction.storage.EncryptedKeyValueStore
import com.galvemex.platformabstraction.storage.KeyValueStore
import com.galvemex.platformabstraction.threading.Dispatcher
import com.galvemex.platformabstraction.uuid.UuidFactory
import com.galvemex.platformabstraction.web.HttpClient
import com.galvemex.platformabstraction.web.UrlFactory
import com.galvemex.platformabstraction.webconnectivity.WebConnectivity
import com.galvemex.platformabstraction.embeddedcontents.FileProvider as PlatformFileProvider
import com.galvemex.platformabstraction.logging.PlatformLogger as LibPlatformLogger
import com.galvemex.mobileapps.platformabstraction.applicationstate.impl.ApplicationStateProvider as ApplicationStateProviderImpl
import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider as ApplicationStateProviderHaving
import com.galvemex.mobileapps.platformabstraction.embeddedcontents.impl.EmbeddedContentsProvider as AppEmbeddedContentsProvider
import com.galvemex.mobileapps.platformabstraction.EmbeddedContentsProvider as AppEmbeddedContentsProviderHaving
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueueFactory as SequentialDispatchQueueFactoryHaving
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore as KeyValueStoreImpl
import com.galvemex.mobileapps.platformabstraction.KeyValueStore as KeyValueStoreHaving
import com.galvemex.mobileapps.platformabstraction.threading.impl.Dispatcher as DispatcherImpl
import com.galvemex.mobileapps.platformabstraction.Dispatcher as DispatcherHaving
import com.galvemex.mobileapps.platformabstraction.LocationServicesManager as AppLocationServicesManagerHaving
import com.galvemex.mobileapps.platformabstraction.TimerFactory as TimerFactoryHaving
import com.galvemex.mobileapps.platformabstraction.webconnectivity.impl.WebConnectivity as WebConnectivityImpl
import com.galvemex.mobileapps.platformabstraction.WebConnectivity as WebConnectivityHaving
import com.galvemex.mobileapps.platformabstraction.HttpClient as HttpClientHaving
import com.galvemex.mobileapps.platformabstraction.web.impl.UrlFactory as UrlFactoryImpl
import com.galvemex.mobileapps.platformabstraction.UrlFactory as UrlFactoryHaving
import com.galvemex.mobileapps.platformabstraction.uuid.impl.UuidFactory as UuidFactoryImpl
import com.galvemex.mobileapps.platformabstraction.UuidFactory as UuidFactoryHaving
import com.galvemex.mobileapps.platformabstraction.hashing.impl.HashFactory as HashFactoryImpl
import com.galvemex.mobileapps.platformabstraction.HashFactory as HashFactoryHaving

/**
 * Container configurator for PlatformAbstraction library
 */
class PlatformAbstractionContainerConfigurator : AbstractContainerConfigurator() {

    /**
     * One-argument calls register a type under itself. Two-argument calls pair an implementation
     * class with the type it is registered under.
     */
    override fun configure(containerRegistrar: ContainerRegistrar) {
        containerRegistrar.run {
            // The app-level PlatformLogger is served by CrashlyticsLogger, so logging through this
            // type also reaches Crashlytics. Its constructor needs an Application and a library
            // PlatformLogger, and the latter is only registered in postConfigure.
            registerSingleton(CrashlyticsLogger::class.java, PlatformLogger::class.java)
            // This run of plain registrations covers the library's own classes, each exposed under
            // its own type.
            registerSingleton(ApplicationStateProvider::class.java)
            registerSingleton(Dispatcher::class.java)
            registerSingleton(EmbeddedContentsProvider::class.java)
            registerSingleton(EncryptedKeyValueStore::class.java)
            // The app-level FileProvider implementation is registered under the library's
            // FileProvider type, the only cross-layer pairing among the library registrations.
            registerSingleton(FileProvider::class.java, PlatformFileProvider::class.java)
            registerSingleton(HashFactory::class.java)
            registerSingleton(KeyValueStore::class.java)
            registerSingleton(HttpClient::class.java)
            registerSingleton(UuidFactory::class.java)
            registerSingleton(UrlFactory::class.java)
            registerSingleton(WebConnectivity::class.java)
            // From here each app-level implementation is paired with an app-level interface,
            // imported under a Having alias so it does not collide with the same-named library
            // types registered above.
            registerSingleton(
                ApplicationStateProviderImpl::class.java,
                ApplicationStateProviderHaving::class.java
            )
            registerSingleton(
                AppEmbeddedContentsProvider::class.java,
                AppEmbeddedContentsProviderHaving::class.java
            )
            registerSingleton(
                SequentialDispatchQueueFactory::class.java,
                SequentialDispatchQueueFactoryHaving::class.java
            )
            registerSingleton(
                KeyValueStoreImpl::class.java,
                KeyValueStoreHaving::class.java
            )
            registerSingleton(
                DispatcherImpl::class.java,
                DispatcherHaving::class.java
            )
            // Unlike the other pairings, LocationServicesManager has no library-level counterpart
            // registered above.
            registerSingleton(
                LocationServicesManager::class.java,
                AppLocationServicesManagerHaving::class.java
            )
            registerSingleton(
                TimerFactory::class.java,
                TimerFactoryHaving::class.java
            )
            registerSingleton(
                WebConnectivityImpl::class.java,
                WebConnectivityHaving::class.java
            )
            registerSingleton(
                HttpClientImpl::class.java,
                HttpClientHaving::class.java
            )
            registerSingleton(
                UrlFactoryImpl::class.java,
                UrlFactoryHaving::class.java
            )
            registerSingleton(
                UuidFactoryImpl::class.java,
                UuidFactoryHaving::class.java
            )
            registerSingleton(
                HashFactoryImpl::class.java,
                HashFactoryHaving::class.java
            )
        }
    }

    override fun postConfigure(
        containerResolver: ContainerResolver,
        containerRegistrar: ContainerRegistrar
    ) {
        // Application must already be in the container; its package name becomes the library
        // logger's name.
        val application = containerResolver.resolve(Application::class.java)
        // Registered as a ready-made instance so that the library logger exists before
        // PlatformLogger is resolved below.
        containerRegistrar.registerSingletonInstance(
            LibPlatformLogger(application.packageName),
            LibPlatformLogger::class.java
        )
        // This resolve must come after the library logger registration, since CrashlyticsLogger's
        // constructor takes one.
        containerResolver
            .resolve(PlatformLogger::class.java)
            .apply { this.excludeFilter = arrayListOf(LogLevel.DEBUGGING, LogLevel.VERBOSE, LogLevel.WARNING) }

        // A single queue labelled Core is made from the factory registered in configure and
        // registered as the container's SequentialDispatchQueue, so every consumer resolving that
        // type shares this one queue.
        containerRegistrar.registerSingletonInstance(
            containerResolver
                .resolve(SequentialDispatchQueueFactoryHaving::class.java)
                .create("Core"),
            SequentialDispatchQueue::class.java
        )
    }
}
