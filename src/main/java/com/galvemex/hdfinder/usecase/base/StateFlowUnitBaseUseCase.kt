/*
 * A StateFlow use case that takes no input; the no-argument invoke forwards Unit.
 */
package com.galvemex.hdfinder.usecase.base

import kotlinx.coroutines.flow.StateFlow

interface StateFlowUnitBaseUseCase<out Type> :
    StateFlowBaseUseCase<Unit, Type> {
    operator fun invoke(): StateFlow<Type> = invoke(Unit)
}
