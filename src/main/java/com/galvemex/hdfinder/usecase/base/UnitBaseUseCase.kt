/*
 * A synchronous use case that takes no input; the no-argument invoke forwards Unit.
 */
package com.galvemex.hdfinder.usecase.base

interface UnitBaseUseCase<out Type> : BaseUseCase<Unit, Type> {
    operator fun invoke(): Type = invoke(Unit)
}
