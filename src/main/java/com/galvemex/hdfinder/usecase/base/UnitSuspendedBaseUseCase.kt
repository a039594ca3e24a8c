/*
 * A suspending use case that takes no input; the no-argument invoke forwards Unit.
 */
package com.galvemex.hdfinder.usecase.base

interface UnitSuspendedBaseUseCase<out Type> : SuspendedBaseUseCase<Unit, Type> {
    suspend operator fun invoke(): Type = invoke(Unit)
}
