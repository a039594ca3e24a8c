/*
 * Contract for a use case that maps its parameters to a Flow of results.
 */
package com.galvemex.hdfinder.usecase.base

import kotlinx.coroutines.flow.Flow

interface FlowBaseUseCase<in Params, out Type> {
    operator fun invoke(params: Params): Flow<Type>
}
