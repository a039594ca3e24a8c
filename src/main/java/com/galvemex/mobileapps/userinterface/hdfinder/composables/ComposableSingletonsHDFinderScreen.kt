/*
 * Defines a composable lambda that shows HDFinderHeader wired to its own enabled flag.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal val lambda: @Composable (() -> Unit) =
        @Composable {
            // remember keeps this flag across recompositions, and enableHDFinder stores each
            // passed value so the header redraws with it.
            var devicesEnabled by remember { mutableStateOf(true) }

            HDFinderHeader(
                    enabled = devicesEnabled,
                    enableHDFinder = {
                        devicesEnabled = it
                    },
            )
        }
