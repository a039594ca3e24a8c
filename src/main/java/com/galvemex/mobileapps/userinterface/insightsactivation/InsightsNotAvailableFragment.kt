/*
 * Fills the shared insights error screen with the not available title and message, and reports it
 * under its own analytics screen name.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R

internal class InsightsNotAvailableFragment : InsightsErrorFragment() {
    override fun getManualScreenName() = ManualScreenName.INSIGHTS_NOT_AVAILABLE

    override fun getMessageResId() = R.string.insightsactivation_not_available_message

    override fun getTitleResId() = R.string.insightsactivation_not_available_title
}
