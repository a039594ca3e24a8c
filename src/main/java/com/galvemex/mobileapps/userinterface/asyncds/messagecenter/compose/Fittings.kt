/*
 * Pairs an optional current fitting with an immutable list of available fittings.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class Fittings(val currentFitting: Fitting?, val availableFittings: ImmutableList<Fitting>) {

    companion object {

        /**
         * Default with no current fitting and no available entries.
         */
        val emptyFittings = Fittings(null, emptyList<Fitting>().toImmutableList())
    }
}
