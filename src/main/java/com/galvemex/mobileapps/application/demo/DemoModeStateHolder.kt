package com.galvemex.mobileapps.application.demo

/**
 * Holds a state built from the current demo data set; a new data set gives a new state.
 */
interface DemoModeStateHolder<T> {
    /**
     * The state of the demo data set in use; demo mode must be on.
     */
    suspend fun getCurrentState(): T

    interface Factory {
        fun <T> build(createState: (DemoModeInfo) -> T): DemoModeStateHolder<T>
    }
}
