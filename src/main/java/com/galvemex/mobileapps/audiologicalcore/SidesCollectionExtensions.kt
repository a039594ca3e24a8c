/*
 * Gives SidesCollection index syntax: reads go through getSideItem and writes through
 * setSidesItem.
 */
package com.galvemex.mobileapps.audiologicalcore

operator fun <T> SidesCollection<T>.get(sides: Sides): T? = this.getSideItem(sides)


operator fun <T> SidesCollection<T>.set(sides: Sides, item: T) =
    this.setSidesItem(sides, item)
