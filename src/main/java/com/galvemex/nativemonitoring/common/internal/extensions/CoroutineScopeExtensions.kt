package com.galvemex.nativemonitoring.common.internal.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * A scope that is cancelled with this one but can be cancelled on its own, and whose failing
 * children do not cancel it.
 */
internal fun CoroutineScope.childScope(): CoroutineScope =
    CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]))
