/*
 * Maps a navigation destination id to the NavigationObject that sets toolbar, bottom menu, back
 * button and action button visibility, plus the title string, for the screen being shown. Most ids
 * return a fixed object supplied by the destination's fragment. A few ids build an object from the
 * destination's arguments instead. The no-connection screen borrows the settings of the page
 * beneath it on the back stack by running the same lookup again with that entry's id and
 * arguments. Any id not listed falls back to a screen with no toolbar.
 */
package com.galvemex.mobileapps.userinterface.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.navigation.NavController
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.appmode.help.AppModeHelpFragment
import com.galvemex.mobileapps.userinterface.asyncds.insights.AdsInsightsNotEnabledFragment
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.MessageCenterComposeFragment
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.MessageDetailsComposeFragment
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.BluetoothStreamingFragment
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.BluetoothStreamingInstructionsFragment
import com.galvemex.mobileapps.userinterface.fda.FdaWarningFragment
import com.galvemex.mobileapps.userinterface.hdfinder.HDFinderFragment
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.OptionalAppProgramListFragment
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingCurrentSituationFragment
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingDetailsFragment
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingEnvironmentFragment
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingFeedbackCategoriesFragment
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingIssueFragment
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingNumberOfPeopleFragment
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingSelectionFragment
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingSubmittedFragment
import com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsFragment
import com.galvemex.mobileapps.userinterface.settings.appsettings.PrivacyPolicyFragment
import com.galvemex.mobileapps.userinterface.settings.appsettings.about.AboutFragment
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceFragment
import com.galvemex.mobileapps.userinterface.settings.appsettings.demomode.DemoModeFragment
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.DeveloperMenuFragment
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics.DeveloperAnalyticsFragment
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging.DataLoggingFragment
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.ratings.PlayStoreRatingFragment
import com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesFragment
import com.galvemex.mobileapps.userinterface.settings.connection.ConnectionManagementFragment
import com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon.AutoOnFragment
import com.galvemex.mobileapps.userinterface.settings.hearingaids.wideband.WideBandFragment
import com.galvemex.mobileapps.userinterface.settings.tapcontrol.TapControlFragment
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachHistoryFragment
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageFragment
import com.galvemex.mobileapps.userinterface.usage.lifestyle.UsageDetailsFragment
import com.galvemex.mobileapps.userinterface.usage.settings.HealthGoalSettingsFragment
import com.galvemex.mobileapps.userinterface.usage.settings.data.HealthSettingsRule
import com.galvemex.mobileapps.userinterface.usage.settings.data.toSettingsRuleEnum
import java.io.Serializable

/**
 * Holds information to customize a displayed fragment
 */
data class NavigationObject(
    val toolbarVisibility: Boolean = true,
    val bottomMenuVisibility: Boolean = true,
    val backButtonVisibility: Boolean = true,
    val actionButtonVisibility: Boolean = false,
    @StringRes val nameResourceId: Int
) : Serializable {

    /**
     * Shared results used by the lookup; both keep the constructor defaults of a visible bottom
     * menu and back button and a hidden action button.
     */
    companion object {

        /**
         * Hides only the toolbar. Returned for home, more, support, app mode and hearing aids, and
         * for every id the lookup does not list.
         */
        private val noToolbarNavigationObject =
            NavigationObject(
                toolbarVisibility = false,
                nameResourceId = R.string.all_empty
            )
        /**
         * Keeps the toolbar visible with the empty string resource as title; the no-connection
         * branch uses it when there is no usable page beneath that screen.
         */
        private val emptyTitleNavigationObject = NavigationObject(nameResourceId = R.string.all_empty)

        /**
         * The arguments bundle may be null. The NavController is read only in the no-connection
         * branch, to inspect the previous back stack entry. Every id yields a non-null object, so
         * callers need no null handling.
         */
        @Suppress("LongMethod", "CyclomaticComplexMethod")
        fun getNavigationObject(
            @IdRes id: Int,
            arguments: Bundle?,
            navController: NavController
        ): NavigationObject {
            // Each branch matches on a single destination id, or a listed group of ids, so the
            // order of branches does not change the result.
            return when (id) {
                R.id.navigation_developer_menu -> DeveloperMenuFragment.navigationObject
                R.id.navigation_developer_data_logging -> DataLoggingFragment.navigationObject
                R.id.navigation_developer_analytics -> DeveloperAnalyticsFragment.navigationObject
                R.id.navigation_developer_play_store_rating -> PlayStoreRatingFragment.navigationObject
                R.id.navigation_demo_mode -> DemoModeFragment.navigationObject
                // The exit destination reuses the demo mode settings, so both screens get the same
                // toolbar and menu setup.
                R.id.navigation_demo_mode_exit -> DemoModeFragment.navigationObject
                R.id.navigation_support -> noToolbarNavigationObject
                R.id.navigation_appearance -> AppearanceFragment.navigationObject
                R.id.navigation_analytics -> AnalyticsFragment.navigationObject
                R.id.navigation_privacy_policy -> PrivacyPolicyFragment.navigationObject
                R.id.navigation_auto_on -> AutoOnFragment.navigationObject
                R.id.navigation_wide_band -> WideBandFragment.navigationObject
                R.id.navigation_tap_control -> TapControlFragment.navigationObject
                // The title comes from an Int argument named nameResourceId, supplied by whoever
                // navigated here; with no bundle at all, the title is the empty string resource.
                R.id.navigation_tap_control_adjustment ->
                    NavigationObject(
                        nameResourceId = arguments?.getInt("nameResourceId")
                            ?: R.string.all_empty
                    )
                R.id.navigation_connection_management ->
                    ConnectionManagementFragment.navigationObject
                // This fragment supplies its settings through a function call rather than a
                // property.
                R.id.devices_bluetooth_streaming_instructions ->
                    BluetoothStreamingInstructionsFragment.getNavigationObject()
                R.id.navigation_bluetooth_streaming -> BluetoothStreamingFragment.navigationObject
                R.id.navigation_lifestyle_details -> UsageDetailsFragment.navigationObject
                R.id.navigation_warnings_and_info -> FdaWarningFragment.navigationObject
                R.id.navigation_app_mode -> noToolbarNavigationObject
                R.id.navigation_app_mode_help -> AppModeHelpFragment.navigationObject
                R.id.navigation_hearing_aids -> noToolbarNavigationObject
                R.id.navigation_hearing_aids_insights -> AdsInsightsNotEnabledFragment.navigationObject

                // Four insights states share the same settings: the insights settings title plus
                // every constructor default, built anew on each lookup.
                R.id.navigation_insights_activation_failed,
                R.id.navigation_insights_settings,
                R.id.navigation_insights_not_activated,
                R.id.navigation_insights_not_available ->
                    NavigationObject(
                        nameResourceId = R.string.appsettings_insights_settings
                    )

                // Copies the settings of the page under this one on the back stack, with that
                // page's own arguments. For example, on top of tap control adjustment with
                // nameResourceId set, this screen shows the same title. On top of home, the lookup
                // yields the no-toolbar object, which is swapped for the empty-title one so the
                // toolbar stays shown. With no previous entry, the empty-title object is used.
                R.id.navigation_no_connection -> {
                    @Suppress("MaxLineLength")
                    navController.previousBackStackEntry?.takeIf {
                        // Skips a previous entry that is itself a no-connection screen. The
                        // recursive call reads the same previousBackStackEntry again, so without
                        // this check it would recurse without end.
                        it.destination.id != R.id.navigation_no_connection
                    }?.let { prevBackStackEntry ->
                        val pageNavigationObject = getNavigationObject(
                            id = prevBackStackEntry.destination.id,
                            arguments = prevBackStackEntry.arguments,
                            navController = navController
                        )
                        // The comparison uses data class structural equality, so any page object
                        // holding exactly the no-toolbar values matches, not only the shared
                        // instance.
                        if (pageNavigationObject == noToolbarNavigationObject) {
                            emptyTitleNavigationObject
                        } else {
                            pageNavigationObject
                        }
                    } ?: run { emptyTitleNavigationObject }
                }

                R.id.navigation_rating_current_situation ->
                    RatingCurrentSituationFragment.navigationObject
                R.id.navigation_rating_details -> RatingDetailsFragment.navigationObject
                R.id.navigation_rating_environment -> RatingEnvironmentFragment.navigationObject
                R.id.navigation_rating_feedback_categories ->
                    RatingFeedbackCategoriesFragment.navigationObject
                R.id.navigation_rating_issue -> RatingIssueFragment.navigationObject
                R.id.navigation_rating_numberofpeople -> RatingNumberOfPeopleFragment.navigationObject
                R.id.navigation_rating_selection -> RatingSelectionFragment.navigationObject
                R.id.navigation_rating_submitted -> RatingSubmittedFragment.navigationObject

                R.id.navigation_about_the_app ->
                    AboutFragment.navigationObject
                R.id.navigation_my_devices -> ManageDevicesFragment.navigationObject

                R.id.navigation_coach_history -> CoachHistoryFragment.navigationObject
                R.id.navigation_coach_message -> CoachMessageFragment.navigationObject
                R.id.navigation_hd_finder -> HDFinderFragment.navigationObject
                R.id.navigation_home -> noToolbarNavigationObject
                R.id.navigation_more -> noToolbarNavigationObject

                R.id.navigation_manage_programs -> OptionalAppProgramListFragment.navigationObject

                R.id.navigation_message_center_compose -> {
                    MessageCenterComposeFragment.navigationObject
                }
                R.id.navigation_message_details_compose -> {
                    MessageDetailsComposeFragment.navigationObject
                }
                // Built on each lookup with only the title set; everything else keeps the
                // constructor defaults.
                R.id.navigation_notification_center -> NavigationObject(
                    nameResourceId = R.string.notification_center_title
                )
                // Chooses between two goal settings objects using the key_settings_rule string
                // argument. A missing bundle or key becomes an empty string before conversion.
                R.id.navigation_health_item_settings -> {
                    (arguments?.getString("key_settings_rule") ?: "").let { rule ->
                        when (rule.toSettingsRuleEnum()) {
                            // Only the steps rule selects the steps object; any other conversion
                            // result gets the activity-minutes object.
                            HealthSettingsRule.STEPS_RULE -> {
                                HealthGoalSettingsFragment.navigationObjectSteps
                            }
                            else -> HealthGoalSettingsFragment.navigationObjectActivityMinutes
                        }
                    }
                }
                else -> noToolbarNavigationObject
            }
        }
    }
}
