/*
 * Contract for a use case whose invoke suspends until its result is ready.
 */
package com.galvemex.hdfinder.usecase.base

interface SuspendedBaseUseCase<in Params, out Type> {
    suspend operator fun invoke(params: Params): Type
}
