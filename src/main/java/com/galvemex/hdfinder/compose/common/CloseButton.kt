/*
 * A close button for the bottom sheet: an icon button that calls onClick, showing the close icon,
 * its label and its tint from the current illustrations, strings and colors.
 */
package com.galvemex.hdfinder.compose.common

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galvemex.hdfinder.utils.currentColors
import com.galvemex.hdfinder.utils.currentIllustrations
import com.galvemex.hdfinder.utils.currentStrings

/**
 * The close icon button of the bottom sheet.
 */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) =
    IconButton(onClick = onClick, modifier = modifier) {
        // The content description gives screen readers the localized close label.
        Icon(
            painter = painterResource(currentIllustrations.icons.close),
            contentDescription = stringResource(currentStrings.commonActionClose),
            tint = currentColors.bottomSheetCloseButton,
        )
    }
