package com.galvemex.mobileapps.userinterface.insightsactivation

import com.galvemex.mobileapps.application.FittingIdentifierHashService
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/**
 * Facility to get a Flow that emits the current fitting identifier hash (or null if none currently exists).
 *
 * [fittingIdentifierHashFlow]: Flow to collect the current fitting identifier hash.
 */
class FittingIdentifierHashSource constructor(
    private val fittingIdentifierHashService: FittingIdentifierHashService
) {

    /**
     * Cold flow: each collector registers its own observer and removes it when collection ends.
     */
    val fittingIdentifierHashFlow: Flow<String?> = callbackFlow {
        val observer = FittingIdentifierHashObserver(this)
        fittingIdentifierHashService.registerObserverAsync(observer)
        // Keeps the producer open until cancelled; callbackFlow throws if the block returns
        // without awaitClose.
        awaitClose {
            fittingIdentifierHashService.unregisterObserverAsync(observer)
        }
    }.map { value ->
        // Drop a trailing newline; an empty hash counts as none
        value?.removeSuffix("\n")?.takeIf { it.isNotEmpty() }
    }
}
