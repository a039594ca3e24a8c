package com.galvemex.mobileapps.userinterface.globallocation

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * The label of a text button, in the theme's button title style.
 */
@Composable
fun ButtonText(@StringRes stringResId: Int) {
    Text(text = stringResource(stringResId), style = localTextStyle.current.buttonTitle)
}
