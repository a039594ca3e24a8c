package com.galvemex.mobileapps.application.demo

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implementation of [DemoModeStateHolder.Factory]. The states are cached and invalidated if the
 * demo-mode device changes.
 */
@Singleton
class DemoModeStateHolderFactoryImpl @Inject constructor(
    private val demoModeNameUseCase: DemoModeNameUseCase,
    private val demoModeInfoProvider: DemoModeInfoProvider
) : DemoModeStateHolder.Factory {

    /**
     * Each call creates a separate holder with its own subscription and cache.
     */
    override fun <T> build(createState: (DemoModeInfo) -> T): DemoModeStateHolder<T> =
        DemoModeStateHolderImpl(createState)

    /**
     * Implementation of [DemoModeStateHolder].
     *
     * The active state created by [createState] is stored in a lazy state. This state changes
     * whenever the demo-mode device changes.
     */
    private inner class DemoModeStateHolderImpl<T>(
        private val createState: (DemoModeInfo) -> T
    ) : DemoModeStateHolder<T> {

        /*
         * Emits a new lazy state whenever the demo-mode device changes. If there is no demo-mode
         * device name, `null` is emitted.
         */
        private val currentLazyState: StateFlow<LazyDemoState<T>?> =
            demoModeNameUseCase.demoModeName.map { demoModeName ->
                demoModeName?.let {
                    // A new wrapper is made per distinct name, so a device change discards the
                    // previously cached state.
                    LazyDemoState {
                        // Throws when the provider has no info for this name, at first
                        // getCurrentState call, not at emission.
                        createState(demoModeInfoProvider.getDemoModeInfo(it)!!)
                    }
                }
            }.stateIn(GlobalScope, SharingStarted.Eagerly, null)

        // Throws if no demo-mode name is current, either before the first emission or outside demo
        // mode.
        override suspend fun getCurrentState(): T = currentLazyState.value!!.getState()
    }

    /**
     * Holder class that has the responsibility to cache the current [T] instance and create a new
     * one if it is requested and not yet present.
     */
    private class LazyDemoState<T>(private val createState: suspend () -> T) {
        private var state: T? = null
        private val mutex = Mutex()

        suspend fun getState(): T {
            mutex.withLock {
                // A null result is not cached, so a nullable T is recreated on every call.
                state?.let { return it }
                return createState().also { state = it }
            }
        }
    }
}
