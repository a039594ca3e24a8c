package com.galvemex.mobilesdk.common.internal.consents

import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.Consent
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * One instance serves as the consent source for the SDK and for the nativemonitoring,
 * firmwareupdate and health modules, and it listens for consent changes.
 */
class AnalyticsConsentProviderImpl(
    private val givenConsentProvider: ConsentProvider,
    private val requiredConsentProvider: RequiredConsentProvider
) : AnalyticsConsentProvider,
    com.galvemex.nativemonitoring.requiredinterface.AnalyticsConsentProvider,
    com.galvemex.firmwareupdate.datalogging.AnalyticsConsentProvider,
    com.galvemex.health.analytics.AnalyticsConsentProvider,
    ConsentObserver {

    /**
     * This is a counter, not real state. A StateFlow skips values equal to the current one, so
     * every change has to produce a new number.
     */
    private val _consentsChangeFlow = MutableStateFlow(0)

    override val consentsChangeFlow: Flow<Unit>
        get() {
            // drops the initial value, so collectors are not notified about the consent
            // state when they start collecting this flow
            val flow = _consentsChangeFlow
                .asStateFlow()
                .drop(1)
            // Collectors get Unit, so the counter value never leaks into callers.
            return flow.map { }
        }

    init {
        givenConsentProvider.registerConsentObserver(this)
    }

    override fun isConsentProvided(schemaId: String): Boolean = try {

        val consents = givenConsentProvider.getConsents().map {
            it.consentName
        }

        // Each value is one combination of consent names that can grant the schema on its own.
        val requiredConsents = requiredConsentProvider.getRequiredConsents(schemaId).values

        // If any of the required consent combinations is fully given -> we return true.
        // An empty combination counts as satisfied; the listed consents need to be explicitly given

        val isSatisfied = requiredConsents.any { requiredCombination ->
            requiredCombination.all { consent -> consents.contains(consent) }
        }

        // If the schema has no combinations at all, any() is false, so consent is refused.
        isSatisfied
    } catch (e: Exception) {
        PrivacyLoggerImpl.error(
            TAG,
            Public("Failed to get consent info for schemaId: "),
            Public(schemaId),
            Public("Error: " + e.message)
        )
        // Any failure in either provider counts as no consent.
        false
    }


    override fun onConsentChanged(consents: List<Consent>) {
        // the value is not important, the important thing is that it changes every time
        _consentsChangeFlow.update { it + 1 }
    }
}
