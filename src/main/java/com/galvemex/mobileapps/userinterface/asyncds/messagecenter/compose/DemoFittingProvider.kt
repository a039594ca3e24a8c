/*
 * Keeps an in-memory list of fittings, seeded from the injected demo list, and exposes it as a
 * read-only state flow so collectors see each change. applyFitting and requestMarkFittingAsRead
 * rewrite the list atomically through update. Sync does nothing, isSyncing stays false and no sync
 * errors are emitted.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@Singleton
class DemoFittingProvider @Inject constructor(
    @DemoFittings initialDemoFittings: List<@JvmSuppressWildcards FittingProvider.Fitting>
) : FittingProvider {
    private val demoFittings = MutableStateFlow(initialDemoFittings.toPersistentList())

    override val fittings = demoFittings.asStateFlow()
    /**
     * flowOf with no values completes at once, so this state flow only ever holds its initial
     * false.
     */
    override val isSyncing = flowOf<Boolean>().stateIn(GlobalScope, SharingStarted.Eagerly, false)
    /**
     * Empty flow, so it never emits a sync error.
     */
    override val syncErrors = flowOf<FittingProvider.SyncError>()

    override fun requestSync() = Unit

    override suspend fun applyFitting(fittingId: String) {
        demoFittings.update { fittings ->
            if (fittings.any { it.id == fittingId }) {
                fittings.map { fitting ->
                    when {
                        fitting.id == fittingId -> fitting.copy(
                            state = FittingProvider.FittingState.APPLIED,
                            applied = Instant.now(),
                        )

                        // Each previously applied fitting is demoted. For example, applying B
                        // while A is APPLIED leaves B APPLIED and A ACKNOWLEDGED.
                        fitting.state == FittingProvider.FittingState.APPLIED -> fitting.copy(
                            state = FittingProvider.FittingState.ACKNOWLEDGED,
                        )

                        else -> fitting
                    }
                }.toPersistentList()
            } else {
                fittings
            }
        }
    }

    override fun requestMarkFittingAsRead(fittingId: String) {
        demoFittings.update { fittings ->
            val index = fittings.indexOfFirst { it.id == fittingId }
            // indexOfFirst gives -1 when nothing matches, and only the first match is changed.
            if (index != -1) {
                fittings.set(
                    index = index,
                    element = fittings[index].let { fitting ->
                        fitting.copy(
                            state = when (fitting.state) {
                                // Only PENDING becomes ACKNOWLEDGED. APPLIED and other states stay
                                // as they are.
                                FittingProvider.FittingState.PENDING -> FittingProvider.FittingState.ACKNOWLEDGED
                                else -> fitting.state
                            }
                        )
                    },
                )
            } else {
                fittings
            }
        }
    }
}
