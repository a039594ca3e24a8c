/*
 * Converts between HiSide and Side in both directions, keeping LEFT as LEFT and RIGHT as RIGHT.
 */
package com.galvemex.mobileapps.userinterface.common.ext

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.mobilesdk.common.Side

fun HiSide.toSide() = when (this) {
    HiSide.LEFT -> Side.LEFT
    HiSide.RIGHT -> Side.RIGHT
}

fun Side.toHiSide() = when (this) {
    Side.LEFT -> HiSide.LEFT
    Side.RIGHT -> HiSide.RIGHT
}
