/*
 * Drives home navigation on top of NavigationViewModelBase. Each time NavController reaches a new
 * destination, it builds a NavigationObject from that destination's id and arguments and passes it
 * to the base class. The listener is attached when the given lifecycle is created and detached
 * when it is destroyed, so updates follow only that owner's life. Back presses go to a callback
 * supplied by the caller.
 */
package com.galvemex.mobileapps.userinterface.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService
import com.galvemex.mobileapps.userinterface.common.prs.PRSPreferences
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class NavigationViewModel @AssistedInject constructor(
    demoService: DemoService,
    insights: Insights,
    coachMessagesService: CoachMessagesService,
    analyticsLogger: AnalyticsLogger,
    fittingProvider: FittingProvider,
    private val prsPreferences: PRSPreferences,
    @Assisted lifecycleOwner: LifecycleOwner,
    @Assisted navController: NavController,
    @Assisted private val onBackPressed: () -> Unit
) : NavigationViewModelBase(
    demoService,
    insights,
    coachMessagesService,
    prsPreferences,
    analyticsLogger,
    fittingProvider
) {

    /**
     * Dagger supplies the injected services; callers pass the runtime NavController,
     * LifecycleOwner and back callback.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            navController: NavController,
            lifecycleOwner: LifecycleOwner,
            onBackPressed: () -> Unit
        ): NavigationViewModel
    }

    /**
     * Kept in a field so the same instance can be removed on destroy. It must be initialised
     * before init, because addObserver can call onCreate at once for a lifecycle that is already
     * created.
     */
    private val onDestinationChangedListener = NavController.OnDestinationChangedListener { _, destination, arguments ->
        updateBindingVariables(NavigationObject.getNavigationObject(destination.id, arguments, navController))
    }

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                navController.addOnDestinationChangedListener(onDestinationChangedListener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                navController.removeOnDestinationChangedListener(onDestinationChangedListener)
            }
        })
    }

    /**
     * Always reports the press as handled after running the callback.
     */
    override fun backPressed(): Boolean {
        onBackPressed.invoke()
        return true
    }

    override fun registerObservers() {}

    override fun unregisterObservers() {}
}
