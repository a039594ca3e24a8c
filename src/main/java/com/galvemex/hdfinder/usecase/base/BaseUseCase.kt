/*
 * Contract for a synchronous use case invoked like a function with one parameter.
 */
package com.galvemex.hdfinder.usecase.base

interface BaseUseCase<in Params, out Type> {
    operator fun invoke(params: Params): Type
}
