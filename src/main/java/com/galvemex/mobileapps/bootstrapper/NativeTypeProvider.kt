/*
 * Declares the platform services that must be supplied before the core can be created. The class
 * holds no state or logic of its own: a subclass provides one object for each abstract property.
 * Because each property is an abstract val, whether repeated reads return the same object is up to
 * that subclass.
 */
package com.galvemex.mobileapps.bootstrapper

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher
import com.galvemex.mobileapps.application.ConnectionGuard
import com.galvemex.mobileapps.application.InfoAccessPoint
import com.galvemex.mobileapps.application.WebSecretConfigurator
import com.galvemex.mobileapps.communicationchannelmobilecore.MobileCoreBridge
import com.galvemex.mobileapps.patientinsights.RatingsStore
import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider
import com.galvemex.mobileapps.platformabstraction.Dispatcher
import com.galvemex.mobileapps.platformabstraction.EmbeddedContentsProvider
import com.galvemex.mobileapps.platformabstraction.HashFactory
import com.galvemex.mobileapps.platformabstraction.HttpClient
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.platformabstraction.LocationServicesManager
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueue
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueueFactory
import com.galvemex.mobileapps.platformabstraction.TimerFactory
import com.galvemex.mobileapps.platformabstraction.UrlFactory
import com.galvemex.mobileapps.platformabstraction.UuidFactory
import com.galvemex.mobileapps.platformabstraction.WebConnectivity

/**
 * The platform's side of the native core: everything the core calls back into. Handed to
 * [CommonTypeProvider.create].
 */
abstract class NativeTypeProvider {
    abstract val analyticsDispatcher: AnalyticsDispatcher
    abstract val applicationStateProvider: ApplicationStateProvider
    /**
     * The bridge through which the core reaches the mobile core communication channel, with its
     * Bluetooth adapter, discovery and pairing bridges.
     */
    abstract val communicationChannelMobileCoreBridge: MobileCoreBridge
    abstract val connectionGuard: ConnectionGuard
    abstract val dispatcher: Dispatcher
    abstract val hashFactory: HashFactory
    abstract val httpClient: HttpClient
    abstract val infoAccessPoint: InfoAccessPoint
    abstract val keyValueStore: KeyValueStore
    abstract val locationServicesManager: LocationServicesManager
    abstract val platformLogger: PlatformLogger
    abstract val ratingsStore: RatingsStore
    /**
     * A single sequential queue is asked for here, and separately a factory for making further
     * queues.
     */
    abstract val sequentialDispatchQueue: SequentialDispatchQueue
    abstract val sequentialDispatchQueueFactory: SequentialDispatchQueueFactory
    abstract val timerFactory: TimerFactory
    abstract val urlFactory: UrlFactory
    abstract val uuidFactory: UuidFactory
    abstract val webConnectivity: WebConnectivity
    abstract val webSecretConfigurator: WebSecretConfigurator
    abstract val embeddedContentsProvider: EmbeddedContentsProvider
}
