/*
 * Builds the sub-workflow registry for the onboarding flow and passes the shared collaborators to
 * OnboardingWorkflowManagerBase. The twelve injected sub-workflow managers are used only to fill
 * subworkflowManagers, keyed by SubWorkflowType. The screen controller, workflow service, demo
 * service, analytics logger and activity manager go straight to the base class constructor. The
 * map is filled once, in the init block, in a fixed insertion order that a LinkedHashMap keeps.
 * The only variation depends on the build: one entry is dropped when
 * BuildVersionProvider.isSOrAbove is true.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers

import com.galvemex.hdfinder.utils.BuildVersionProvider
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.appmode.AppModeWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.backgroundlocationworkflow.LocationWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothStreaming.BluetoothStreamingWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow.BluetoothAdapterWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection.ConnectionManagementWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.globallocation.GlobalLocationManagementWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.locationworkflow.PairingLocationWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow.NotificationPermissionWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.welcome.WelcomeWorkflowManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton by javax.inject, so within one injection component the map below is built
 * a single time and shared by every consumer.
 */
@Singleton
class OnboardingWorkflowManager @Inject constructor(
    screenControllable: WorkflowScreenControllable,
    workflowService: WorkflowService,
    introductionWorkflowManager: IntroductionWorkflowManager,
    bluetoothAdapterWorkflowManager: BluetoothAdapterWorkflowManager,
    connectionManagementWorkflowManager: ConnectionManagementWorkflowManager,
    globalLocationManagementWorkflowManager: GlobalLocationManagementWorkflowManager,
    pairingLocationWorkflowManager: PairingLocationWorkflowManager,
    pairingWorkflowManager: PairingWorkflowManager,
    bluetoothStreamingWorkflowManager: BluetoothStreamingWorkflowManager,
    welcomeWorkflowManager: WelcomeWorkflowManager,
    locationWorkflowManager: LocationWorkflowManager,
    insightsActivationWorkflowManager: InsightsActivationWorkflowManager,
    notificationPermissionWorkflowManager: NotificationPermissionWorkflowManager,
    appModeWorkflowManager: AppModeWorkflowManager,
    demoService: DemoService,
    analyticsLogger: AnalyticsLogger,
    activityManager: ActivityManager
) : OnboardingWorkflowManagerBase(
    screenControllable,
    workflowService,
    demoService,
    analyticsLogger,
    activityManager
) {
    /**
     * Assigned once, in init. Each SubWorkflowType key appears once, and iteration follows
     * insertion order, from WELCOME_WORKFLOW to APP_MODE_WORKFLOW.
     */
    override var subworkflowManagers: LinkedHashMap<SubWorkflowType, SubWorkflowManager>

    init {
        // mutableMapOf yields an insertion-ordered map that is typed only as MutableMap. The final
        // toMap(LinkedHashMap()) copies the entries, with their order intact, into the
        // LinkedHashMap type the property requires; without it this assignment would not compile.
        subworkflowManagers = mutableMapOf(
            SubWorkflowType.WELCOME_WORKFLOW to welcomeWorkflowManager,
            SubWorkflowType.INTRODUCTION_WORKFLOW to introductionWorkflowManager,
            SubWorkflowType.ENABLE_BLUETOOTH_WORKFLOW to bluetoothAdapterWorkflowManager,
            SubWorkflowType.PAIRING_LOCATION_WORKFLOW to pairingLocationWorkflowManager,
            SubWorkflowType.PAIRING_WORKFLOW to pairingWorkflowManager,
            SubWorkflowType.BLUETOOTH_STREAMING_WORKFLOW to bluetoothStreamingWorkflowManager,
            SubWorkflowType.INSIGHTS_ACTIVATION_WORKFLOW to insightsActivationWorkflowManager,
            SubWorkflowType.NOTIFICATION_PERMISSION_WORKFLOW to notificationPermissionWorkflowManager,
            SubWorkflowType.CONNECTION_MANAGEMENT_WORKFLOW to connectionManagementWorkflowManager,
            SubWorkflowType.GLOBAL_LOCATION_MANAGEMENT_WORKFLOW to globalLocationManagementWorkflowManager,
            SubWorkflowType.LOCATION_WORKFLOW to locationWorkflowManager,
            SubWorkflowType.APP_MODE_WORKFLOW to appModeWorkflowManager,
        ).apply {
            // When this is true, PAIRING_LOCATION_WORKFLOW is removed before the copy, leaving
            // eleven managers with PAIRING_WORKFLOW directly after ENABLE_BLUETOOTH_WORKFLOW;
            // otherwise all twelve stay. The removal does not reorder the remaining entries.
            if (BuildVersionProvider.isSOrAbove) {
                remove(SubWorkflowType.PAIRING_LOCATION_WORKFLOW)
            }
        }.toMap(LinkedHashMap())
    }
}
