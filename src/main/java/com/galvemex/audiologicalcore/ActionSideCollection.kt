package com.galvemex.audiologicalcore

/**
 * One item per [ActionSide]; an item that was never set is null.
 */
class ActionSideCollection<T>(leftRange: T? = null, rightRange: T? = null, bothRange: T? = null) {
    private val items = mutableMapOf(
        ActionSide.LEFT to leftRange,
        ActionSide.RIGHT to rightRange,
        ActionSide.BOTH to bothRange,
    )

    fun setSideItem(actionSide: ActionSide, item: T) {
        items[actionSide] = item
    }

    @Suppress("UNCHECKED_CAST")
    operator fun get(actionSide: ActionSide): T = items[actionSide] as T
}
