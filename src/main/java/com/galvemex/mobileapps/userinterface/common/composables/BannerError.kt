/*
 * Holds the string resource id of a message shown in an error banner.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.annotation.StringRes

data class BannerError(@StringRes val messageId: Int)
