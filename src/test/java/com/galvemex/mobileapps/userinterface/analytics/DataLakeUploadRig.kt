package com.galvemex.mobileapps.userinterface.analytics

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.ProjectConfigurator
import com.galvemex.mobileapps.application.api.APICallManager
import com.galvemex.mobileapps.application.api.UserAgent
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.bootstrapper.CommonTypeProvider
import com.galvemex.mobileapps.bootstrapper.impl.ContainerBasedNativeTypeProvider
import com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator.PlatformAbstractionContainerConfigurator
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.patientinsights.auth.AuthorizationApi
import com.galvemex.mobileapps.patientinsights.impl.GetRendezvousIdUseCase
import com.galvemex.mobileapps.patientinsights.impl.RatingsDatabaseStore
import com.galvemex.mobileapps.patientinsights.utility.WebUtils
import com.galvemex.mobileapps.userinterface.apikeys.WebSecretConfiguratorImpl
import com.galvemex.mobileapps.userinterface.common.utility.appMasterKeyAlias
import com.galvemex.mobileapps.userinterface.common.utility.createEncryptedSharedPreferencesWithReset
import com.galvemex.platformabstraction.storage.EncryptedKeyValueStore
import com.galvemex.stubs.AndroidKeyStoreStandIn
import com.galvemex.stubs.DataLakeBackendStandIn
import com.google.firebase.FirebaseApp
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow

/**
 * The app's data-lake upload chain joined as the container and the Hilt graph join it: the
 * native core's WebConfigurator pointed at a [DataLakeBackendStandIn], the encrypted preferences and
 * the payload store of the app, the user's token from the identity server. The hearing device is not
 * read: its rendezvous id is stored as after pairing, and the SDK's paired-device list (not yet in
 * the build) reports no change.
 */
class DataLakeUploadRig {
    val application = ApplicationProvider.getApplicationContext<Application>()
    val backend: DataLakeBackendStandIn
    val store: OptimaDatalakeManager
    val analyticsLogger: AnalyticsLogger
    val repository: UploadLogsRepository

    init {
        // Firebase is initialized before anything in the graph below is built.
        FirebaseApp.initializeApp(application)
        // Installed before the encrypted preferences are created, since those are created with
        // appMasterKeyAlias.
        AndroidKeyStoreStandIn.install()
        val container = Container()
        // The same application object is registered under both Application and Context.
        container.registerSingletonInstance(application, Application::class.java)
        container.registerSingletonInstance(application, Context::class.java)
        @Suppress("DEPRECATION")
        container.registerSingletonInstance(PreferenceManager.getDefaultSharedPreferences(application), SharedPreferences::class.java)
        // configure must run before postConfigure; the one container is passed as both of
        // postConfigure's arguments.
        PlatformAbstractionContainerConfigurator().run { configure(container); postConfigure(container, container) }
        ProjectConfigurator().configure(container)
        // The !! fails at once if the native type provider yields no CommonTypeProvider.
        val webConfigurator = CommonTypeProvider.create(ContainerBasedNativeTypeProvider(container))!!.webConfigurator
        val secrets = WebSecretConfiguratorImpl()
        // The backend gets the client id and secret for the environment type the configurator
        // reports; the same WebSecretConfiguratorImpl instance is handed to AuthorizationApi and
        // WebUtils below.
        backend = DataLakeBackendStandIn(secrets.getClientId(webConfigurator.environmentType), secrets.getClientSecret(webConfigurator.environmentType))
        // start() returns the server's URL; it is published before any client is created, and
        // close clears it again.
        System.setProperty("standin.backend.url", backend.start())

        // One encrypted preferences file backs both the key-value store and the payload store, so
        // both see the same data.
        val encryptedPrefs = createEncryptedSharedPreferencesWithReset(application, "secret_shared_prefs", appMasterKeyAlias)
        val keyValueStore = EncryptedKeyValueStore(encryptedPrefs)
        // A fixed id is stored in the ratings store, which is also handed to
        // GetRendezvousIdUseCase below.
        val ratingsStore = RatingsDatabaseStore(application, keyValueStore).apply { storeRendezvousId("0123456789ABCDEF") }
        // Any call throws UnsupportedOperationException naming the method, so a read of the
        // hearing device fails loudly instead of returning a default.
        val configurationManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationManager::class.java)) { _, method, _ ->
            throw UnsupportedOperationException("the hearing device is not read: ${method.name}")
        } as ConfigurationManager
        val pairingManager = object : PairingManager {
            // emptyFlow completes without emitting, so collectors see no paired-device change.
            override val pairedDevices = emptyFlow<Set<com.galvemex.mobileapps.application.DeviceKey>>()
            override suspend fun getPairedDevices() = emptySet<com.galvemex.mobileapps.application.DeviceKey>()
            override suspend fun removeAllPairedDevices(removeRemoteControlData: Boolean) = Unit
        }
        // AuthorizationApi and the repository each get their own APICallManager instance.
        val authorizationApi = AuthorizationApi(APICallManager(), secrets, keyValueStore, ratingsStore,
            GetRendezvousIdUseCase(configurationManager, ratingsStore), pairingManager, webConfigurator)
        val webUtils = WebUtils(authorizationApi, secrets, webConfigurator, UserAgent("App", "1.0", "1", "test"))
        store = OptimaDatalakeManager(application, encryptedPrefs)
        // Taken from the container after ProjectConfigurator ran; the !! fails if nothing is
        // registered for the type.
        analyticsLogger = container.resolve(AnalyticsLogger::class.java)!!
        repository = UploadLogsRepository(webConfigurator, APICallManager(), webUtils, store, analyticsLogger)
    }

    /**
     * Stops the server and removes the URL property, so a later rig does not see this one's
     * address.
     */
    fun close() {
        backend.shutdown()
        System.clearProperty("standin.backend.url")
    }
}
