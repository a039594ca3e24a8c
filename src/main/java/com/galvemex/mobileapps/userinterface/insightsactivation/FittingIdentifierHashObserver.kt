package com.galvemex.mobileapps.userinterface.insightsactivation

import com.galvemex.mobileapps.application.FittingIdentifierHashServiceObserver
import kotlinx.coroutines.channels.SendChannel

/**
 * Sends each fitting identifier hash the service reports into the flow that registered it.
 */
internal class FittingIdentifierHashObserver(
    private val channel: SendChannel<String?>
) : FittingIdentifierHashServiceObserver() {
    override fun onStateChanged(fittingIdentifierHash: String?) {
        channel.trySend(fittingIdentifierHash)
    }
}
