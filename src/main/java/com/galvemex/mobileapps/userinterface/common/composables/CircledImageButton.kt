package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.ui.unit.dp

/**
 * Height of the content inside a circled image button.
 */
val CircledImageButtonContentSize = 32.dp
