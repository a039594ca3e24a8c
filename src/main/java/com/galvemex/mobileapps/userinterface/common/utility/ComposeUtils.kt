/*
 * Turns a string-array resource of color strings such as "#FF0000" into Compose colors, in array
 * order.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource

@Composable
fun colorsFromStringArrayResource(id: Int) = stringArrayResource(id).map { Color(android.graphics.Color.parseColor(it)) }
