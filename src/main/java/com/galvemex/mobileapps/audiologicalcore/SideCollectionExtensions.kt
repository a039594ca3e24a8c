/*
 * Gives SideCollection index syntax through getSideItem and setSideItem.
 */
package com.galvemex.mobileapps.audiologicalcore

operator fun <T> SideCollection<T>.get(side: Side): T? = this.getSideItem(side)


operator fun <T> SideCollection<T>.set(side: Side, item: T) =
    this.setSideItem(side, item)
