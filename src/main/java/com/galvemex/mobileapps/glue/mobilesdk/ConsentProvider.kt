/*
 * Gives the SDK a consent provider that reports an empty consent list and keeps no observers, so
 * registering or unregistering has no effect and no consent change is ever delivered.
 */
package com.galvemex.mobileapps.glue.mobilesdk

import com.galvemex.mobilesdk.requiredinterface.Consent
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver

/**
 *  Implementation of [ConsentProvider] for mSDK
 *  [ConsentProvider]: com/galvemex/mobilesdk/requiredinterface/ConsentProvider
 */
class ConsentProvider : com.galvemex.mobilesdk.requiredinterface.ConsentProvider {
    override fun getConsents(): List<Consent> {
        return emptyList()
    }

    override fun registerConsentObserver(observer: ConsentObserver) {
        //Not used
    }

    override fun unregisterConsentObserver(observer: ConsentObserver) {
       //Not used
    }
}
