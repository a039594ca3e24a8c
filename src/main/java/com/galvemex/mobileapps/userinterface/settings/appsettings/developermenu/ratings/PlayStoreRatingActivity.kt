/*
 * Hosts PlayStoreRatingFragment in a single-fragment toolbar screen titled by the
 * developermenu_play_store_rating string resource.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.ratings

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityBase

internal class PlayStoreRatingActivity : SingleFragmentToolbarActivityBase(PlayStoreRatingFragment()) {

    override val activityTitleResourceId: Int
        get() = R.string.developermenu_play_store_rating
}
