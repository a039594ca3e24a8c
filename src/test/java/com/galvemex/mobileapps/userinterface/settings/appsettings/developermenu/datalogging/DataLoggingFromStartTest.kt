package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

import com.galvemex.mobileapps.analytics.DatalakeLogHandler
import com.galvemex.mobileapps.application.EnvironmentType
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.patientinsights.RatingsStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.apikeys.WebSecretConfiguratorImpl
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.stubs.DataLakeBackendStandIn
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class DataLoggingFromStartTest {
    companion object {
        private lateinit var backend: DataLakeBackendStandIn

        // Before the app starts: the native core's web settings are read then.
        @BeforeClass @JvmStatic
        fun startBackend() {
            val secrets = WebSecretConfiguratorImpl()
            backend = DataLakeBackendStandIn(secrets.getClientId(EnvironmentType.DEVELOPMENT), secrets.getClientSecret(EnvironmentType.DEVELOPMENT))
            System.setProperty("standin.backend.url", backend.start())
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend.shutdown()
            System.clearProperty("standin.backend.url")
        }
    }

    // Developer → Data logging: the payload the app queued at start (the paired device's context record)
    // is sent by "Upload to data lake" to the backend with the user's token and leaves the queue
    @Test
    fun queuedPayloadIsUploadedToTheDataLake() {
        val activity = openScreen(R.id.navigation_developer_data_logging)
        // The stand-in device holds no rendezvous id, so the id is stored as after an earlier read of it.
        BridgeModuleMediator.resolveWithLog(RatingsStore::class.java).storeRendezvousId("0123456789ABCDEF")
        val queue = BridgeModuleMediator.resolveWithLog(DatalakeLogHandler::class.java)
        val queued = queue.getPendingList().map { queue.getItem(it).getOrThrow() }
        assertTrue(queued.toString(), queued.single().contains("MobileSdk/HearingDeviceContext/"))
        val root = activity.window.decorView
        assertTrue(texts(root).containsAll(listOf("Data logging", "Events", "Payloads", "Upload to data lake", "Clear history")))

        click(root, "Upload to data lake")
        idle(3000)

        assertEquals(queued, backend.payloads)
        assertEquals(emptyList<String>(), queue.getPendingList())

        // "Collect health data" reads the device's health logs for the data lake through the SDK: the page shows its
        // progress until the reading ends, and the reading is noted (in the log, as its events store keeps none) as succeeded
        click(root, "Payloads")
        click(root, "Collect health data")
        val noted = { ShadowLog.getLogsForTag("DEMO").map { it.msg }.filter { "Health Data Reading" in it } }
        // the reading runs in real time on the SDK's threads
        for (wait in 1..100) if (noted().isEmpty()) { idle(); Thread.sleep(200) } else break
        idle()
        assertTrue(noted().toString(), noted().singleOrNull()?.endsWith("Details: Health Data Reading succeeded | inForeground: true") == true)
        assertTrue(texts(root).toString(), "Collect health data" in texts(root))
    }
}
