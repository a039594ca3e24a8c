package com.galvemex.mobileapps.application.util

import com.galvemex.audiologicalcore.Sides

/** The application layer's sides as the library's sides of the same name. */
fun com.galvemex.mobileapps.audiologicalcore.Sides.toLibSides(): Sides = Sides.valueOf(name)
