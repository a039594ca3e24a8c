/*
 * Reports whether the whole app process is in the foreground, either as a one-off check or as a
 * flow. The flow first sends the current state, then true on each process start and false on each
 * stop. Repeated values are dropped.
 */
package com.galvemex.mobileapps.application.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 *  Observe the lifecycle state of the application.
 */
@Singleton
class AppLifecycleState
  @Inject
  constructor() {

    private val processLifecycle = ProcessLifecycleOwner.get().lifecycle

    // Each collector registers its own observer.
    private val isAppInForegroundFlow = callbackFlow {

      // Emit the current state before any lifecycle change is observed
      send(isAppInForeground())

      val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
          trySend(true)
        }

        override fun onStop(owner: LifecycleOwner) {
          trySend(false)
        }
      }

      processLifecycle.addObserver(observer)
      // Suspends until collection is cancelled, then unregisters that collector's observer.
      awaitClose {
        processLifecycle.removeObserver(observer)
      }
    }
      .distinctUntilChanged()
      .flowOn(Dispatchers.Main)

    fun isAppInForeground() = processLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    fun isAppInForegroundFlow() = isAppInForegroundFlow
  }
