/*
 * Reduces the provider's fitting lists to sets of pending ids and compares them with the ids
 * already reported; notifyOnNewRemoteFittings runs its callback whenever some pending id is
 * unreported, then marks the current pending set as reported.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal abstract class BaseRemoteFittingNotifier(fittingProvider: FittingProvider): RemoteFittingNotifier {

    protected open val notifiedFittingIds = MutableStateFlow(emptySet<String>())

    private val pendingFittingIds = fittingProvider.fittings
        .map { getPendingIds(it) }
        .stateIn(GlobalScope, SharingStarted.Eagerly, emptySet())

    // True while there are pending fittings the caller has not been notified about yet
    private val needToNotify by lazy {
        // Example: pending {a, b} minus notified {a} leaves {b}, so true; ids that leave pending
        // never make this true.
        combine(notifiedFittingIds, pendingFittingIds) { notified, pending -> (pending - notified).isNotEmpty() }
            .stateIn(GlobalScope, SharingStarted.Eagerly, false)
    }

    override suspend fun notifyOnNewRemoteFittings(onNewRemoteFittings: () -> Unit) {
        needToNotify.collect {
            if (it) {
                onNewRemoteFittings()
                // Recording the whole pending set flips needToNotify back to false, so the
                // callback does not repeat until a new pending id appears.
                notifiedFittingIds.value = pendingFittingIds.value
            }
        }
    }

    private fun getPendingIds(fittings: List<FittingProvider.Fitting>) = fittings
        .filter { it.state == FittingProvider.FittingState.PENDING }
        .map { it.id }
        .toSet()
}
