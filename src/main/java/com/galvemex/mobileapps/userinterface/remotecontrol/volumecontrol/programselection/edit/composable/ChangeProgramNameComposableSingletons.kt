/*
 * Holds one shared composable lambda that shows the change-program-name placeholder text at size
 * 17 via nonScaledSp, styled with brandPrimaryDark17sp from the current LocalTextStyle.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.nonScaledSp
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

internal object `ComposableSingletons$ChangeProgramNameComposablesKt` {
    /**
     * Set once when the object is first used, so every caller gets this same lambda instance.
     */
    val `lambda$262420850`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.change_program_name_placeholder),
            fontSize = 17.nonScaledSp,
            style = LocalTextStyle.current.brandPrimaryDark17sp
        )
    }
}
