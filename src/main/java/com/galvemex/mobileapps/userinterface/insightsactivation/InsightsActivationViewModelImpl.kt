/*
 * Concrete activation view model built by injection. It passes only the first two bullet-point
 * strings, adjustments and notifications, so pointThreeText and pointFourText stay null.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import javax.inject.Inject

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowManager

class InsightsActivationViewModelImpl @Inject constructor(
    activityManager: ActivityManager,
    insightsActivationWorkflowManager: InsightsActivationWorkflowManager
) : InsightsActivationViewModel(
    activityManager,
    insightsActivationWorkflowManager,
    R.string.ads_insightsactivation_point_adjustments,
    R.string.ads_insightsactivation_point_notifications
)
