/*
 * Gives ActionSideCollection index syntax, so collection[side] reads and writes go through
 * getSideItem and setSideItem.
 */
package com.galvemex.mobileapps.audiologicalcore

operator fun <T> ActionSideCollection<T>.get(actionSide: ActionSide): T? = this.getSideItem(actionSide)


operator fun <T> ActionSideCollection<T>.set(actionSide: ActionSide, item: T) =
    this.setSideItem(actionSide, item)
