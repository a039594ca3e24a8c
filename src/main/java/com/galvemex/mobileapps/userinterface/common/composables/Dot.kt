package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galvemex.mobileapps.userinterface.designsystem.Colors

/** The red badge dot: a filled circle over the whole space it is given (TextWithDot's placeholder). */
@Composable
fun Dot() {
    Box(Modifier.fillMaxSize().background(Colors.errorPrimary, CircleShape))
}
