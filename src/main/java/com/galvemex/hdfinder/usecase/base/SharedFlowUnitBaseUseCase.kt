/*
 * A SharedFlow use case that takes no input; the no-argument invoke forwards Unit.
 */
package com.galvemex.hdfinder.usecase.base

import kotlinx.coroutines.flow.SharedFlow

interface SharedFlowUnitBaseUseCase<out Type> :
    SharedFlowBaseUseCase<Unit, Type> {
    operator fun invoke(): SharedFlow<Type> = invoke(Unit)
}
