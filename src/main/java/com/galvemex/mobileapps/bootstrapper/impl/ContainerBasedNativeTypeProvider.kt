/*
 * Exposes the platform services that NativeTypeProvider declares by looking each one up in a
 * ContainerResolver on demand. Every overridden property getter calls the private resolve helper,
 * which passes the property's declared type to the resolver as a Class key. Nothing is cached
 * here, so each read goes back to the container. The container must already hold registrations for
 * these types before any property is read.
 */
package com.galvemex.mobileapps.bootstrapper.impl

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher
import com.galvemex.mobileapps.application.ConnectionGuard
import com.galvemex.mobileapps.application.InfoAccessPoint
import com.galvemex.mobileapps.application.WebSecretConfigurator
import com.galvemex.mobileapps.bootstrapper.NativeTypeProvider
import com.galvemex.mobileapps.communicationchannelmobilecore.MobileCoreBridge
import com.galvemex.mobileapps.ditutility.ContainerResolver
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
 * The resolver is held for the provider's whole lifetime. Whether repeated reads of a property
 * give the same instance depends only on how that type was registered in it.
 */
class ContainerBasedNativeTypeProvider(
    private val resolver: ContainerResolver
) : NativeTypeProvider() {

    /**
     * Each getter runs again on every access, so the lookup happens at that read and not when this
     * object is built. Building the provider therefore needs no registrations to exist yet.
     */
    override val analyticsDispatcher: AnalyticsDispatcher
        get() = resolve()

    override val applicationStateProvider: ApplicationStateProvider
        get() = resolve()

    override val communicationChannelMobileCoreBridge: MobileCoreBridge
        get() = resolve()

    override val connectionGuard: ConnectionGuard
        get() = resolve()

    override val dispatcher: Dispatcher
        get() = resolve()

    override val hashFactory: HashFactory
        get() = resolve()

    override val httpClient: HttpClient
        get() = resolve()

    override val infoAccessPoint: InfoAccessPoint
        get() = resolve()

    override val keyValueStore: KeyValueStore
        get() = resolve()

    override val locationServicesManager: LocationServicesManager
        get() = resolve()

    override val platformLogger: PlatformLogger
        get() = resolve()

    override val ratingsStore: RatingsStore
        get() = resolve()

    override val sequentialDispatchQueue: SequentialDispatchQueue
        get() = resolve()

    override val sequentialDispatchQueueFactory: SequentialDispatchQueueFactory
        get() = resolve()

    override val timerFactory: TimerFactory
        get() = resolve()

    override val urlFactory: UrlFactory
        get() = resolve()

    override val uuidFactory: UuidFactory
        get() = resolve()

    override val webConnectivity: WebConnectivity
        get() = resolve()

    override val webSecretConfigurator: WebSecretConfigurator
        get() = resolve()

    override val embeddedContentsProvider: EmbeddedContentsProvider
        get() = resolve()

    /**
     * The reified T lets each getter call resolve() with no argument. Kotlin infers T from the
     * property type, for example KeyValueStore for keyValueStore, and T::class.java turns it into
     * the Class key the resolver takes.
     */
    private inline fun <reified T : Any> resolve(): T {
        return resolver.resolve(T::class.java)
    }
}
