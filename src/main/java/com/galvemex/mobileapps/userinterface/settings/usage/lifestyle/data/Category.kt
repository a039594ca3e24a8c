/*
 * Fixed set of usage categories, each tied to the string resource for its displayed title.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data

import androidx.annotation.StringRes
import com.galvemex.mobileapps.userinterface.R

enum class Category(@StringRes val nameRes: Int) {
    CONVERSATION(R.string.usage_conversation_title),
    NO_CONVERSATION(R.string.usage_no_conversation_title),
    MUSIC(R.string.usage_music_title)
}
