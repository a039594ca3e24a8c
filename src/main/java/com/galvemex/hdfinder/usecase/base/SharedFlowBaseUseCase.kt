/*
 * Contract for a use case that maps its parameters to a SharedFlow.
 */
package com.galvemex.hdfinder.usecase.base

import kotlinx.coroutines.flow.SharedFlow

interface SharedFlowBaseUseCase<in Params, out Type> {
    operator fun invoke(params: Params): SharedFlow<Type>
}
