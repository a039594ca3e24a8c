/*
 * Links each of the four remaining usage time description kinds to a string resource, which the
 * bottom sheet reads its description text from.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import androidx.annotation.StringRes
import com.galvemex.mobileapps.userinterface.R

enum class RutDescriptionType(@StringRes val stringId: Int) {
    DNN_BASED(R.string.rut_bottom_sheet_description_dnn),
    STREAMING(R.string.rut_bottom_sheet_description_streaming),
    AUTOMATIC(R.string.rut_bottom_sheet_description_automatic),
    OTHER(R.string.rut_bottom_sheet_description_other)
}
