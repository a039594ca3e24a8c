/*
 * Hosts HIStateFragment in a single-fragment toolbar activity and supplies the screen's title
 * string resource.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityBase

class HIStateActivity : SingleFragmentToolbarActivityBase(HIStateFragment()) {
    override val activityTitleResourceId: Int
        get() = R.string.developermenu_histatecapture_title
}
