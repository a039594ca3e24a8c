/*
 * Turns the fittings flow into a flow that is true while any fitting is PENDING; an empty list
 * gives false.
 */
@file:JvmName("FittingProviderKt")

package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val FittingProvider.anyPendingFittings: Flow<Boolean>
    get() = fittings
        .map { it.any { it.state == FittingProvider.FittingState.PENDING } }
