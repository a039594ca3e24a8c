/*
 * Base view model that the activation layout binds to. At construction it resolves up to four
 * optional bullet-point strings. It requests the Bluetooth connect permission through the shared
 * provider. Accepting advances the activation workflow, and the privacy-policy button opens its
 * own activity.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import android.view.View
import android.widget.Button

import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyActivity
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowManager

abstract class InsightsActivationViewModel(
    private val activityManager: ActivityManager,
    private val insightsActivationWorkflowManager: InsightsActivationWorkflowManager,
    pointOneStringId: Int? = null,
    pointTwoStringId: Int? = null,
    pointThreeStringId: Int? = null,
    pointFourStringId: Int? = null,
) : PermissionViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Both PermissionViewModelBase and BluetoothConnectRequestProvider declare permissionList, so
     * an explicit override is required; this one returns the provider's map.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<BluetoothConnectRequestProvider>.permissionList

    /**
     * Each text is resolved once, from the current activity, when the view model is built; a null
     * id gives null text.
     */
    val pointOneText = stringResource(pointOneStringId)
    val pointTwoText = stringResource(pointTwoStringId)
    val pointThreeText = stringResource(pointThreeStringId)
    val pointFourText = stringResource(pointFourStringId)

    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    fun onAcceptButtonClicked(view: View) {
        (view as? Button)?.run {
            // Blanking and disabling the button blocks repeated taps while the workflow moves on.
            text = ""
            isEnabled = false
        }
        insightsActivationWorkflowManager.onNextButtonClick()
    }

    fun onShowPrivacyPolicyButtonClicked(view: View) {
        activityManager.startActivity(PrivacyPolicyActivity::class.java)
    }

    private fun stringResource(stringId: Int?): String? {
        return stringId?.let {
            // Any non-null id requires a current activity at construction time.
            activityManager.getCurrentActivity().getString(it)
        }
    }
}
