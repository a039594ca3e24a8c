/*
 * Keeps the set of already notified fitting ids as a state flow seeded from the injected store,
 * and a GlobalScope coroutine writes each later value back to that store, so callers update the
 * flow rather than the store.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

@Singleton
internal class RemoteFittingNotifierImpl @Inject constructor(
    @ServiceType(type = ServiceTypeValue.Real) realFittingProvider: FittingProvider,
    private val notifiedFittingIdStore: NotifiedFittingIdStore,
) : BaseRemoteFittingNotifier(realFittingProvider) {

    override val notifiedFittingIds =
        MutableStateFlow(persistedNotifiedFittingIds).also { mutableFlow ->
            GlobalScope.launch {
                // store notified fitting ids on every change
                mutableFlow.drop(1).collect {
                    persistedNotifiedFittingIds = it
                }
            }
        }

    /**
     * Has no backing field, so notifiedFittingIds above can read it during construction despite
     * the declaration order.
     */
    private var persistedNotifiedFittingIds
        // DO NOT CALL THIS DIRECTLY! Use [notifiedFittingIds] instead!
        get() = notifiedFittingIdStore.persistedNotifiedFittingIds
        // DO NOT CALL THIS DIRECTLY! Use [notifiedFittingIds] instead!
        set(value) {
            notifiedFittingIdStore.persistedNotifiedFittingIds = value
        }
}
