/*
 * Builds a RequiredInterface whose consent provider reports no consents and ignores observers, and
 * whose token configuration, user agent and auth token throw when read.
 */
package com.galvemex.mobilesdk

import android.content.Context
import com.galvemex.mobilesdk.requiredinterface.Consent
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.FittingStateClientConfiguration
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface

/** The SDK's required interface of the tests that reach no backend: no consents, no fitting state, no network. */
fun offlineRequiredInterface(context: Context) = RequiredInterface(
    context = context,
    fittingStateClientConfiguration = object : FittingStateClientConfiguration {
        // A getter, not an initializer, so error runs only when the SDK reads the value and
        // building the interface still succeeds.
        override val tokenConfiguration get() = error("not used")
        override val totalTimeout = 60.0
        override val singleTimeout = 30.0
        override var pollingInterval = 0.15
        override val fittingStateUrl = ""
    },
    consentProvider = object : ConsentProvider {
        override fun getConsents(): List<Consent> = emptyList()
        override fun registerConsentObserver(observer: ConsentObserver) = Unit
        override fun unregisterConsentObserver(observer: ConsentObserver) = Unit
    },
    networkConfig = object : NetworkConfig {
        override val apiBaseUrl = ""
        override val apiKey = ""
        override val userAgent get() = error("not used")
        override val authToken get() = error("not used")
    },
)
