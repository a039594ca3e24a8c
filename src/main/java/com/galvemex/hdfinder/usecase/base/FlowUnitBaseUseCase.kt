/*
 * A Flow use case that takes no input; the no-argument invoke forwards Unit.
 */
package com.galvemex.hdfinder.usecase.base

import kotlinx.coroutines.flow.Flow

interface FlowUnitBaseUseCase<out Type> : FlowBaseUseCase<Unit, Type> {
    operator fun invoke(): Flow<Type> = invoke(Unit)
}
