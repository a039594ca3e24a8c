/*
 * Holds a composable lambda that draws each String it receives as bold 20-size text, for content
 * switched through an AnimatedContentScope.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.common.composables.nonScaledSp
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

/**
 * The scope receiver is not used; only the incoming value reaches the Text.
 */
internal val lambda1118812529: @Composable AnimatedContentScope.(String) -> Unit = { value ->
    Text(
        text = value,
        fontSize = 20.nonScaledSp,
        style = LocalTextStyle.current.brandPrimaryDark20spBold,
    )
}
