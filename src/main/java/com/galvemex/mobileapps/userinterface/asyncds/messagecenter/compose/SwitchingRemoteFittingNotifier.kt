/*
 * Forwards new-remote-fitting notifications from either a real or a demo notifier, depending on
 * whether demo mode is on. The demo-mode flow is mapped to the matching notifier and held in a
 * StateFlow that starts as the real one. Each caller then follows that StateFlow and re-registers
 * its callback whenever the selection changes.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.demo.isDemoModeEnabledStateFlow
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Switches between the real and the demo remote-fitting notifier depending on whether the
 * DemoMode is enabled or not.
 */
@Singleton
internal class SwitchingRemoteFittingNotifier @Inject constructor(
    @ServiceType(type = ServiceTypeValue.Real) private val realRemoteFittingNotifier: RemoteFittingNotifier,
    @ServiceType(type = ServiceTypeValue.Demo) private val demoRemoteFittingNotifier: RemoteFittingNotifier,
    demoService: DemoService,
) : RemoteFittingNotifier {

    /**
     * Eager sharing in GlobalScope starts collecting at construction, so the selection is already
     * tracked before any caller subscribes.
     */
    private val currentNotifier: StateFlow<RemoteFittingNotifier> =
        demoService
            .isDemoModeEnabledStateFlow(scope = GlobalScope)
            .map { isDemoModeEnabled ->
                when {
                    isDemoModeEnabled -> demoRemoteFittingNotifier
                    else -> realRemoteFittingNotifier
                }
            }
            .stateIn(
                scope = GlobalScope,
                started = SharingStarted.Eagerly,
                initialValue = realRemoteFittingNotifier, // Use the real remote fitting notifier as initial value
            )

    override suspend fun notifyOnNewRemoteFittings(onNewRemoteFittings: () -> Unit) {
        // collectLatest cancels the previous notifier's suspended call on each switch, so only the
        // selected notifier can invoke the callback. A StateFlow never completes, so this call
        // suspends until the caller's coroutine is cancelled.
        currentNotifier.collectLatest { notifier ->
            notifier.notifyOnNewRemoteFittings(onNewRemoteFittings)
        }
    }
}
