package com.galvemex.mobileapps.userinterface.insightsactivation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.galvemex.mobileapps.application.EnvironmentType
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.patientinsights.PatientRatingActivationResult
import com.galvemex.mobileapps.patientinsights.PatientRatingActivationStatus
import com.galvemex.mobileapps.patientinsights.PatientRatingService
import com.galvemex.mobileapps.patientinsights.SubmitActivationCodeReceiver
import com.galvemex.mobileapps.userinterface.apikeys.WebSecretConfiguratorImpl
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.stubs.PatientInsightsBackendStandIn
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The insights jobs' start tests: the patient-insights backend stand-in, started once a process before
 * the app reads its endpoints (call [insightsBackend] in @BeforeClass), the phone online, insights activated.
 */
internal val insightsBackend: PatientInsightsBackendStandIn by lazy {
    val secrets = WebSecretConfiguratorImpl()
    PatientInsightsBackendStandIn(secrets.getClientId(EnvironmentType.DEVELOPMENT), secrets.getClientSecret(EnvironmentType.DEVELOPMENT))
        .also { System.setProperty("standin.backend.url", it.start()) }
}

/** The phone is online (Robolectric's default network has no internet capability). */
internal fun online() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** Insights activated for a fitting, as the activation leaves it. */
internal fun activateInsights() {
    val service = BridgeModuleMediator.resolveWithLog(PatientRatingService::class.java) as PatientRatingService
    var result: PatientRatingActivationResult? = null
    service.activateAutomaticallyAsync("fitting-hash-0001", 0, object : SubmitActivationCodeReceiver() {
        override fun receive(r: PatientRatingActivationResult) { result = r }
    })
    repeat(100) { if (result == null) idle(100) }
    assertEquals(PatientRatingActivationStatus.SUCCESS, result?.status)
}
