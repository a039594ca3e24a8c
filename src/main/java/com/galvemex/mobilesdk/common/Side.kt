package com.galvemex.mobilesdk.common

enum class Side { LEFT, RIGHT }

/**
 * One value per side; a null value means the side has none.
 */
data class SideRelatedPair<T>(val left: T?, val right: T?)
