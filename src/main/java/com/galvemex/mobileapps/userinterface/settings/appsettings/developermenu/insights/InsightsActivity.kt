/*
 * Shows the insights fragment inside the shared single-fragment toolbar activity base, titled with
 * the developer-menu insights string resource.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.insights

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityBase

class InsightsActivity : SingleFragmentToolbarActivityBase(InsightsFragment()) {

    override val activityTitleResourceId: Int
        get() = R.string.developermenu_insights
}
