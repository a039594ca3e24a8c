/*
 * Provides coroutine dispatchers and scopes, each keyed by a Dispatcher qualifier, plus
 * unqualified versions that resolve to the IO ones. Each scope pairs a new SupervisorJob with its
 * dispatcher.
 */
package com.galvemex.mobileapps.userinterface.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
class CoroutineModule {
    @Provides
    @Dispatcher.Main
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Provides
    @Dispatcher.IO
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Dispatcher.Default
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Unqualified CoroutineDispatcher requests get the IO dispatcher, and calling the sibling
     * method directly returns the same Dispatchers.IO object.
     */
    @Provides
    fun provideHDFinderIODispatcher(): CoroutineDispatcher = provideIoDispatcher()

    /**
     * These scopes are not scoped bindings, so each injection gets a new scope with its own job,
     * and cancelling one leaves the others running.
     */
    @Provides
    @Dispatcher.Main
    fun provideMainCoroutineScope(
        @Dispatcher.Main dispatcher: CoroutineDispatcher
    ): CoroutineScope = createScope(dispatcher)

    @Provides
    @Dispatcher.IO
    fun provideIoCoroutineScope(
        @Dispatcher.IO dispatcher: CoroutineDispatcher
    ): CoroutineScope = createScope(dispatcher)

    @Provides
    @Dispatcher.Default
    fun provideDefaultCoroutineScope(
        @Dispatcher.Default dispatcher: CoroutineDispatcher
    ): CoroutineScope = createScope(dispatcher)

    /**
     * Unqualified CoroutineScope requests get a scope backed by the IO dispatcher.
     */
    @Provides
    fun provideHDFinderScope(
        @Dispatcher.IO dispatcher: CoroutineDispatcher
    ): CoroutineScope = provideIoCoroutineScope(dispatcher)

    private fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope {
        // Because of the SupervisorJob, a failing child coroutine does not cancel its siblings or
        // the scope.
        return CoroutineScope(SupervisorJob() + dispatcher)
    }
}
