/*
 * Builds the grouped button list for the More screen and turns button taps into navigation or
 * URL-opening events. Each MoreButton pairs a label and icon with a click action. Most actions
 * emit a NavigationEvent through the base class, while the two feedback buttons log an analytics
 * event and then hand a URL to UrlNavigationHandler. Insights and remaining-usage-time state are
 * combined into a StateFlow of three categories, so buttons appear, disappear or gain a dot as
 * that state changes.
 */
package com.galvemex.mobileapps.userinterface.more

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.userinterface.AppFeedbackEvent
import com.galvemex.mobileapps.userinterface.BuildConfig
import com.galvemex.mobileapps.userinterface.JoinTestingPoolEvent
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.fda.FdaWarningConstants
import com.galvemex.mobileapps.userinterface.more.component.MoreButton
import com.galvemex.mobileapps.userinterface.more.component.MoreButtonCategory
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.UrlNavigationHandler
import com.galvemex.mobileapps.userinterface.navigation.UrlNavigationSource
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeMonitor
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The two remaining-usage-time dependencies are plain constructor parameters, used only while
 * building shouldShowNotificationCenter, so no property keeps them.
 */
class MoreViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val introductionWorkflowManager: IntroductionWorkflowManager,
    private val insights: Insights,
    private val moreScreenConfig: MoreScreenConfig,
    private val urlNavigationHandler: UrlNavigationHandler,
    private val analyticsLogger: AnalyticsLogger,
    remainingUsageTimeManager: RemainingUsageTimeManager,
    remainingUsageTimeMonitor: RemainingUsageTimeMonitor
) : NavigationViewModelBase(), BluetoothConnectRequestProvider, UrlNavigationSource {
    /**
     * Nothing is registered here, because all screen state flows through buttonCategories, whose
     * collection is tied to viewModelScope.
     */
    override fun registerObservers() {}
    override fun unregisterObservers() {}

    private val analyticsButton: MoreButton =
        MoreButton(R.string.appsettings_analytics, R.drawable.more_analytics) {
            emitEvent(NavigationEvent.Navigate(R.id.navigation_analytics))
        }

    private val insightsButton: MoreButton =
        MoreButton(R.string.appsettings_insights_settings, R.drawable.more_insights_settings) {
            // Reads the insights state when the button is tapped, not the state that built the
            // list, so the destination follows any change since the last emission.
            val destination = when (insights.insightsState.value) {
                Insights.FeatureState.Enabled -> R.id.navigation_insights_settings
                Insights.FeatureState.Available -> {
                    // Only the Available branch clears the insights dot, so the dot goes away when
                    // the user opens the not-activated screen.
                    insights.clearInsightsDot()
                    R.id.navigation_insights_not_activated
                }
                // A null value falls back to the not-available screen together with Unavailable
                // and NonExistent, which keeps the when exhaustive.
                Insights.FeatureState.Unavailable,
                Insights.FeatureState.NonExistent,
                null -> R.id.navigation_insights_not_available
            }
            emitEvent(NavigationEvent.Navigate(destination))
        }

    private val notificationCenterButton: MoreButton =
        MoreButton(R.string.notification_center_title, R.drawable.all_information) {
            emitEvent(NavigationEvent.Navigate(R.id.navigation_notification_center))
        }

    private val developerButton: MoreButton =
        MoreButton(R.string.developermenu_title, R.drawable.more_about_the_app) {
            emitEvent(NavigationEvent.Navigate(R.id.mobile_navigation_developer_menu))
        }

    private val appearanceButton: MoreButton =
        MoreButton(R.string.appsettings_appearance, R.drawable.more_appearance) {
            emitEvent(NavigationEvent.Navigate(R.id.navigation_appearance))
        }

    private val appModeButton: MoreButton =
        MoreButton(R.string.app_mode_header, R.drawable.more_app_mode) {
            // Unlike the plain Navigate buttons, this one passes a bundle to the app-mode
            // destination with isInMoreScreen set to true.
            emitEvent(
                NavigationEvent.NavigateWithBundle(
                    R.id.navigation_app_mode,
                    bundleOf("isInMoreScreen" to true)
                )
            )
        }

    private val demoModeButton: MoreButton =
        MoreButton(R.string.appsettings_demomode, R.drawable.more_demo_mode) {
            emitEvent(NavigationEvent.Navigate(R.id.navigation_demo_mode))
        }

    private val joinTestingPoolButton: MoreButton =
        MoreButton(R.string.appsettings_join_testing_pool, R.drawable.more_join_testing_pool) {
            // Both calls run in sequence in one coroutine, so the URL event is emitted only after
            // logEvent returns; if logEvent throws, the URL event is skipped.
            viewModelScope.launch {
                analyticsLogger.logEvent(JoinTestingPoolEvent)
                urlNavigationHandler.emitOpenUrlEvent(applicationContext.getString(R.string.join_testing_pool_url))
            }
        }

    private val appFeedbackButton: MoreButton =
        MoreButton(R.string.appsettings_app_feedback, R.drawable.more_app_feedback) {
            // Follows the same order as the testing-pool button: it logs AppFeedbackEvent first,
            // then emits the URL read from string resources.
            viewModelScope.launch {
                analyticsLogger.logEvent(AppFeedbackEvent)
                urlNavigationHandler.emitOpenUrlEvent(applicationContext.getString(R.string.app_feedback_url))
            }
        }

    private val aboutButton: MoreButton =
        MoreButton(R.string.appsettings_aboutapp, R.drawable.more_about_the_app) {
            emitEvent(NavigationEvent.Navigate(R.id.navigation_about_the_app))
        }

    private val privacyButton: MoreButton =
        MoreButton(R.string.appsettings_privacypolicy, R.drawable.more_privacy_notice) {
            emitEvent(NavigationEvent.Navigate(R.id.navigation_privacy_policy))
        }

    private val warningsButton: MoreButton =
        MoreButton(R.string.appsettings_warnings_and_info, R.drawable.more_fda_notice) {
            // The two flags are fixed to false for this entry point, while the title flag comes
            // from moreScreenConfig. For example, with displayFdaWarningTitle false, all three
            // values are false.
            val arguments = bundleOf(
                FdaWarningConstants.navigateToNextFragmentKey to false,
                FdaWarningConstants.displayUserControlsKey to false,
                FdaWarningConstants.displayViewTitle to moreScreenConfig.displayFdaWarningTitle,
            )
            emitEvent(NavigationEvent.NavigateWithBundle(R.id.navigation_warnings_and_info, arguments))
        }

    /**
     * rutNotificationAvailable is read inside the lambda rather than combined as a flow, so a
     * change to it alone emits nothing until coachState or rutSupported emits. For example,
     * coachState Unavailable, rutSupported true and rutNotificationAvailable false gives false.
     */
    private val shouldShowNotificationCenter: Flow<Boolean> = combine(
        insights.coachState, remainingUsageTimeManager.rutSupported
    ) { coachState, rutSupported ->
        coachState == Insights.FeatureState.Enabled ||
                coachState == Insights.FeatureState.Available ||
                (rutSupported && remainingUsageTimeMonitor.rutNotificationAvailable)
    }

    /**
     * combine waits until each source has emitted once, so until then collectors see the initial
     * empty list. Eagerly starts collection as soon as the view model is created. isLocationUs()
     * and BuildConfig.DEBUG are evaluated again on each emission. For example, insightsState
     * NonExistent with no notification center leaves four app-settings buttons in a release build.
     */
    val buttonCategories: StateFlow<List<MoreButtonCategory>> = combine(
        insights.insightsState,
        insights.showInsightsDot,
        shouldShowNotificationCenter
    ) { insightsState, showInsightsDot, shouldShowNotificationCenter ->
        listOf(
            MoreButtonCategory(
                titleResId = R.string.more_title_app_settings,
                buttons = listOfNotNull(
                    appModeButton,
                    appearanceButton,
                    insightsButton.takeUnless { insightsState == Insights.FeatureState.NonExistent }?.copy(showDot = showInsightsDot),
                    notificationCenterButton.takeIf { shouldShowNotificationCenter },
                    analyticsButton,
                    demoModeButton,
                    developerButton.takeIf { BuildConfig.DEBUG }
                )
            ),
            MoreButtonCategory(
                titleResId = R.string.more_title_share_your_feedback,
                buttons = listOfNotNull(
                    joinTestingPoolButton,
                    appFeedbackButton
                )
            ),
            MoreButtonCategory(
                titleResId = R.string.more_title_legal,
                buttons = listOfNotNull(
                    warningsButton.takeIf { introductionWorkflowManager.isLocationUs() },
                    privacyButton,
                    aboutButton
                )
            )
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Delegates to the handler's own Fragment extension, so the fragment collects the URL events
     * that the feedback buttons emit.
     */
    override fun Fragment.processOpenUrlEvents() = with(urlNavigationHandler) { processOpenUrlEvents() }
}
