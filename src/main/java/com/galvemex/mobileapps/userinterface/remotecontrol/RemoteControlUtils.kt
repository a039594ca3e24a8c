/*
 * Builds a fixed CarouselItem that composable previews can use.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem

@Composable
internal fun getCarouselItemForPreview(): CarouselItem {
    // The label comes from a string resource, so this builder must itself be @Composable and run
    // inside a composition.
    return CarouselItem(
        1,
        stringResource(R.string.enum_programtype_auto),
       false,
        true,
        R.drawable.automatic_card,
        R.drawable.icon_card_cafe,
    )
}
