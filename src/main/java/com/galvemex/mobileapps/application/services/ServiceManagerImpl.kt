/*
 * Keeps a service started only while callers need it, with each caller held as a
 * CompletableDeferred in a shared set. whileStarted and serviceStartingFlow add a request, await
 * the service, do their work and remove the request. One GlobalScope collector reacts to the set:
 * a non-empty set obtains or reuses the service and completes open requests, and an empty set
 * stops and clears it. A companion set of managers holding a service drives anyServiceStarted.
 */
package com.galvemex.mobileapps.application.services

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * This class is an implementation of a ServiceManager that relies on a StartedService to perform all of the logic.
 */
class ServiceManagerImpl<PROPERTIES, ACTIONS, SERVICE : StartedService<PROPERTIES, ACTIONS>>(
    private val serviceManagerExceptionReporter: ServiceManagerExceptionReporter,
    private val getStartedService: suspend () -> SERVICE
) : ServiceManager<PROPERTIES, ACTIONS> {

    /**
     * StateFlow conflates updates, so the collector sees only the latest set; requests added
     * meanwhile are handled in the next round, and a set that empties and refills quickly may
     * never be seen as empty.
     */
    private val startRequests = MutableStateFlow<Set<CompletableDeferred<SERVICE>>>(emptySet())
    /**
     * Written only from the collector coroutine, so one service is created and then reused across
     * rounds.
     */
    private var currentStartedService: SERVICE? = null

    init {
        GlobalScope.launch {
            startRequests.collect { newRequests ->
                if (newRequests.isEmpty()) {
                    try {
                        try {
                            // A failing stop is only logged; the finally still clears the service
                            // so the next request starts a fresh one.
                            currentStartedService?.stop()
                        }  catch (e: Exception) {
                            Log.e("ServiceManager", "Failed to stop service", e)
                        }
                    } finally {
                        setCurrentStartedService(null)
                    }
                } else {
                    try {
                        // If getStartedService throws, nothing is stored, so the next non-empty
                        // set retries the start.
                        val startedService = currentStartedService ?: getStartedService().also {
                            setCurrentStartedService(it)
                        }
                        newRequests.withIncompleteRequests {
                            it.complete(startedService)
                        }
                    } catch (e: Exception) {
                        // Reported once per round and used to fail every request still waiting;
                        // callers see it wrapped again by whileStartedInternal.
                        val exception = ServiceManagerException("Failed to start service", e).also {
                            Log.e("ServiceManager", "Failed to start service", it)
                            serviceManagerExceptionReporter.reportServiceManagerException(it)
                        }
                        newRequests.withIncompleteRequests {
                            it.completeExceptionally(exception)
                        }
                    }
                }
            }
        }
    }

    override fun <T> serviceStartingFlow(getFlow: (PROPERTIES) -> Flow<T>): Flow<T> {
        // Each collection holds its own start request until the properties flow ends or fails,
        // keeping the service started meanwhile.
        return flow {
            try {
                whileStartedInternal { startedService ->
                    emitAll(getFlow(startedService.properties))
                }
            } catch (e: Exception) {
                // This can fail if the flow in side of `whileStarted` fails.
                // Otherwise, all exceptions should be already handled in `whileStarted`.
            }
        }
    }

    private suspend fun <T> whileStartedInternal(
        performActions: suspend (SERVICE) -> T
    ): T {
        val myStartRequest = CompletableDeferred<SERVICE>()
        addStartRequest(myStartRequest)
        try {
            return performActions(myStartRequest.await())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // After a failed start the caller gets "Failed to perform actions with started
            // service: Failed to start service: ...", with the SMError carried forward.
            throw ServiceManagerException("Failed to perform actions with started service", e)
        } finally {
            // Runs on success, failure and cancellation; when the last request leaves, the
            // collector stops the service.
            removeStartRequest(myStartRequest)
        }
    }

    override suspend fun <T> whileStarted(
        performActions: suspend (ACTIONS) -> T
    ): T {
        return whileStartedInternal { startedService ->
            performActions(startedService.actions)
        }
    }

    private fun addStartRequest(myStartRequest: CompletableDeferred<SERVICE>) {
        startRequests.update {
            it + myStartRequest
        }
    }

    private fun removeStartRequest(myStartRequest: CompletableDeferred<SERVICE>) {
        startRequests.update {
            it - myStartRequest
        }
    }

    private fun setCurrentStartedService(currentStartedService: SERVICE?) {
        this.currentStartedService = currentStartedService
        // Adds or removes this manager depending on whether a service is now held.
        startedManagers.update { startedServiceManagers ->
            if (this.currentStartedService != null) {
                startedServiceManagers + this
            } else {
                startedServiceManagers - this
            }
        }
    }

    private fun Collection<CompletableDeferred<SERVICE>>.withIncompleteRequests(
        block: (CompletableDeferred<SERVICE>) -> Unit
    ) {
        filter { !it.isCompleted }.forEach {
            block(it)
        }
    }

    companion object {
        private val startedManagers = MutableStateFlow<Set<ServiceManagerImpl<*, *, *>>>(emptySet())
        /**
         * True while at least one manager holds a started service; shared eagerly in GlobalScope,
         * starting at false.
         */
        val anyServiceStarted: StateFlow<Boolean> = startedManagers.map {
            it.isNotEmpty()
        }.stateIn(GlobalScope, SharingStarted.Eagerly, false)
    }
}
