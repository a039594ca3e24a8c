/*
 * Wraps the app lifecycle state's foreground flow as a parameterless use case, emitting each
 * Boolean that flow produces.
 */
package com.galvemex.hdfinder.usecase.location

import com.galvemex.hdfinder.usecase.base.FlowUnitBaseUseCase
import com.galvemex.mobileapps.application.util.AppLifecycleState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetIsAppInForegroundFlowUseCase @Inject constructor(
    private val appLifecycleState: AppLifecycleState,
) : FlowUnitBaseUseCase<Boolean> {

    override operator fun invoke(params: Unit): Flow<Boolean> {
       return appLifecycleState.isAppInForegroundFlow()
    }
}
