/*
 * Holds the data for one program-selection carousel entry as an immutable value that implements
 * java.io.Serializable.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import java.io.Serializable

/**
 * Every field has a default, so CarouselItem() gives a null id, an empty name, zero resource IDs
 * and 22.sp text.
 */
data class CarouselItem(
    val id: Int? = null,
    val customName: String = "",
    val isManagePrograms: Boolean = false,
    val isAutomaticProgram: Boolean = false,
    val imageRes: Int = 0,
    val iconRes: Int = 0,
    val fontSize: TextUnit = 22.sp,
    val isOptionalProgram : Boolean = false,
    val isScrollEnabled : Boolean = true,
) : Serializable
