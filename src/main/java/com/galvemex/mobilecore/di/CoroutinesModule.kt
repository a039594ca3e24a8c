/*
 * Binds named coroutine dispatchers and scopes. The IO and default dispatcher names map to
 * Dispatchers.IO and Dispatchers.Default.
 */
package com.galvemex.mobilecore.di

import com.galvemex.mobilecore.utils.createCoroutineContext

import dagger.Module
import dagger.Provides

import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@Module
class CoroutinesModule {

    @Provides
    @Named(IO_SCOPE_NAME)
    fun getScopeWithIoDispatcher(
        masterJob: Job,
        @Named(IO_DISPATCHER_NAME) ioDispatcher: CoroutineDispatcher,
    ): CoroutineScope {
        // Not scoped, so each injection gets a new CoroutineScope, but every one is built from the
        // same injected master Job through createCoroutineContext.
        return CoroutineScope(createCoroutineContext(masterJob, ioDispatcher))
    }

    @Provides
    @Named(DEFAULT_SCOPE_NAME)
    fun getScopeWithIoDefaultDispatcher(
        masterJob: Job,
        @Named(DEFAULT_DISPATCHER_NAME) defaultDispatcher: CoroutineDispatcher,
    ): CoroutineScope {
        // Same pattern as the IO scope: the injected master Job combined with the default
        // dispatcher.
        return CoroutineScope(createCoroutineContext(masterJob, defaultDispatcher))
    }

    @Provides
    @Named(IO_DISPATCHER_NAME)
    fun getIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides
    @Named(DEFAULT_DISPATCHER_NAME)
    fun getDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }
}
