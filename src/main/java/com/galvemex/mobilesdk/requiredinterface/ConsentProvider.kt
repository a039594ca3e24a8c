package com.galvemex.mobilesdk.requiredinterface

/** A consent the user gave, by its name. */
data class Consent(val consentName: String)

/** Told when the given consents change. */
fun interface ConsentObserver {
    fun onConsentChanged(consents: List<Consent>)
}

/**
 * Gives the SDK the consents the user gave, and tells registered observers of changes.
 */
interface ConsentProvider {
    fun getConsents(): List<Consent>

    fun registerConsentObserver(observer: ConsentObserver)

    fun unregisterConsentObserver(observer: ConsentObserver)
}
