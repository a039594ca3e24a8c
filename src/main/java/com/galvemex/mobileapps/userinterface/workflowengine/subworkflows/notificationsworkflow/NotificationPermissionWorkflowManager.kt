/*
 * Runs the notification-permission step of a larger workflow. start checks whether
 * POST_NOTIFICATIONS is already held and sends a Skip or StartRequested event into
 * NotificationPermissionWorkflowState. executeEvent then turns the returned commands into showing
 * the request screen or finishing. After the permission dialog completes, the caller must invoke
 * onNotificationPermissionRequestResult to move the state forward and finish. canStart lets the
 * engine leave the step out when no notification-using feature applies or the permission is
 * already granted.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.userinterface.common.utility.ReusableCoroutineScopeProvider
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimePreferences
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection.ConnectionManagementWorkflowManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class NotificationPermissionWorkflowManager @Inject constructor(
  private val screenController: WorkflowScreenControllable,
  private val context: Context,
  private val workflowState: NotificationPermissionWorkflowState,
  private val rutManager: RemainingUsageTimeManager,
  private val rutPreferences: RemainingUsageTimePreferences,
  private val insights: Insights,
  private val connectionManagementWorkflowManager: ConnectionManagementWorkflowManager
) : SubWorkflowManagerBase(screenController) {

  private val coroutineScopeProvider = ReusableCoroutineScopeProvider()
  /**
   * Below API 33 (TIRAMISU) notifications need no runtime permission, so
   * isNotificationPermissionGranted treats it as held there.
   */
  private val notificationPermissionNotRequired = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU

  override fun start(
    reset: Boolean,
    onFinish: () -> Unit,
    onPreviousWorkflowRequested: () -> Unit,
    onSubWorkflowRequested: (SubWorkflowType, Boolean, NavigationDirection) -> Unit,
    initialNavigationDirection: NavigationDirection
  ) {
    setOnFinish(onFinish)
    setOnPreviousWorkflowRequested(onPreviousWorkflowRequested)

    // Without a reset, a second start after finishing would do nothing, because the Finalized
    // state answers every event with no commands.
    if (reset) {
      resetWorkflow()
    }

    if (isNotificationPermissionGranted()) {
      // Skip workflow
      executeEvent(NotificationPermissionWorkflowState.Event.Skip)
    } else {
      // Start workflow
      executeEvent(NotificationPermissionWorkflowState.Event.StartRequested)
    }
  }

  /**
   * Runs the step on its own from a reset state with no-op callbacks, so nothing upstream is
   * notified through these lambdas.
   */
  fun startStandalone() {
    setStandalone(true)
    start(
      reset = true,
      onFinish = {},
      onPreviousWorkflowRequested = {},
      onSubWorkflowRequested = { _, _, _ -> },
      initialNavigationDirection = NavigationDirection.FORWARD
    )
  }

  private fun executeEvent(
    event: NotificationPermissionWorkflowState.Event
  ) {
    val commands = workflowState.handleEvent(event)
    commands.forEach {
      when (it) {
        NotificationPermissionWorkflowState.Command.RequestPermission -> {
          // Shown with no delay; updateScreen displays it only because the state machine has just
          // moved to RequestingPermission.
          updateScreen(0, NavigationDirection.FORWARD)
        }

        NotificationPermissionWorkflowState.Command.FinishWorkflow -> {
          activateBatteryNotifications()
          finish()
        }
      }
    }
  }

  private fun activateBatteryNotifications() {
    // Runs in the background, so finish() below is called without waiting for the preference
    // write.
    coroutineScopeProvider.coroutineScope.launchCatching {
      // The permission is checked again because the user may have denied it in the dialog; RUT
      // notifications are enabled only when both conditions hold.
      if (isRutSupported() && isNotificationPermissionGranted()) {
        rutPreferences.enableRutNotifications(true)
      }
    }
  }

  override suspend fun canStart(): Boolean {
    // Example: on API 33 with RUT unsupported, insights not Enabled and connection management
    // unable to start, this returns false even though the permission is missing.
    return when {
      // Show notification permission screen only if one of the share notification workflows is available and if the notification permission is not granted
      (isRutSupported() || insights.insightsState.value == Insights.FeatureState.Enabled || willShowConnectionManagement()) && !isNotificationPermissionGranted() -> true
      else -> false
    }
  }

  private suspend fun willShowConnectionManagement(): Boolean {
    return connectionManagementWorkflowManager.canStart()
  }

  private suspend fun isRutSupported(): Boolean {
    // Any exception while reading the first rutSupported value is logged and treated as
    // unsupported, so canStart and activateBatteryNotifications carry on without it.
    return try {
      rutManager.rutSupported.first()
    } catch (e: Exception) {
      Log.e("NotificationPermissionWorkflowManager", "Failed to check for RUT support", e)
      false
    }
  }

  private fun isNotificationPermissionGranted(): Boolean {
    return notificationPermissionNotRequired || isPermissionGranted(android.Manifest.permission.POST_NOTIFICATIONS)
  }

  private fun isPermissionGranted(permission: String): Boolean {
    return (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
  }

  override fun updateScreen(
    delayInSeconds: Int,
    navigationDirection: NavigationDirection
  ) {
    // Keeps the request screen from appearing in Init or Finalized, for example if the engine
    // calls updateScreen after the step has ended.
    if (workflowState.getState() == NotificationPermissionWorkflowState.State.RequestingPermission) {
      val screen = WorkflowScreen.NOTIFICATION_PERMISSION_REQUEST
      screenController.showScreen(
        screen = screen,
        delayInSeconds = delayInSeconds,
        navigationDirection = navigationDirection
      )
    }
  }

  override fun resetWorkflow() = workflowState.reset()

  /**
   * Call this once the system permission dialog returns, whatever the user chose; the event is
   * ignored unless the state is RequestingPermission.
   */
  fun onNotificationPermissionRequestResult() {
    executeEvent(NotificationPermissionWorkflowState.Event.PermissionRequestFinished)
  }
}
