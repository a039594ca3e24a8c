/*
 * Error screen for a failed insights activation; it supplies only the analytics screen name and
 * the title and message string resources that the InsightsErrorFragment base uses.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R

class InsightsActivationFailedFragment : InsightsErrorFragment() {
    override fun getManualScreenName() = ManualScreenName.INSIGHTS_ACTIVATION_FAILED

    override fun getTitleResId() = R.string.insightsactivation_failed_title
    override fun getMessageResId() = R.string.insightsactivation_failed_message
}
