/*
 * Converts each audiologicalcore ActionSide constant into the same-named constant of the imported
 * ActionSide enum.
 */
package com.galvemex.mobileapps.application.util

import com.galvemex.mobileapps.audiologicalcore.ActionSide

/**
 * The when has no else branch, so unmapped new constants fail compilation.
 */
fun com.galvemex.audiologicalcore.ActionSide.toLoganActionSide(): ActionSide = when (this) {
  com.galvemex.audiologicalcore.ActionSide.LEFT -> ActionSide.LEFT
  com.galvemex.audiologicalcore.ActionSide.RIGHT -> ActionSide.RIGHT
  com.galvemex.audiologicalcore.ActionSide.BOTH -> ActionSide.BOTH
}
