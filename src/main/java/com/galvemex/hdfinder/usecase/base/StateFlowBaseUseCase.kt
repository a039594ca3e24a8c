/*
 * Contract for a use case that maps its parameters to a StateFlow.
 */
package com.galvemex.hdfinder.usecase.base

import kotlinx.coroutines.flow.StateFlow

interface StateFlowBaseUseCase<in Params, out Type> {
    operator fun invoke(params: Params): StateFlow<Type>
}
