/*
 * Adapts the platform SDK's singleton application-state provider to this module's
 * ApplicationStateProvider API. Constructing it initialises the SDK, after which state queries and
 * observer registration go through the SDK instance. Each module observer is wrapped in an SDK
 * callback, and a map links the two so that the same callback can be removed later.
 */
package com.galvemex.mobileapps.platformabstraction.applicationstate.impl

import android.app.Application
import com.galvemex.mobileapps.platformabstraction.ApplicationState
import com.galvemex.mobileapps.platformabstraction.ApplicationStateObserver
import com.galvemex.platformabstraction.applicationstate.ApplicationStateObserver as OnApplicationStateChangeCallback
import com.galvemex.platformabstraction.applicationstate.ApplicationStateProvider as SdkApplicationStateProvider
import com.galvemex.platformabstraction.logging.LogLevel
import com.galvemex.platformabstraction.logging.PlatformLogger

class ApplicationStateProvider(application: Application, private val platformLogger: PlatformLogger) :
    com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider() {
    /**
     * Key is the caller's observer and value is the wrapper handed to the SDK; unregistering needs
     * that same wrapper instance.
     */
    private var observers: MutableMap<ApplicationStateObserver, OnApplicationStateChangeCallback> = mutableMapOf()

    init {
        // Runs before any getInstance call in this class, which depends on this initialisation.
        SdkApplicationStateProvider.init(application)
    }

    override fun getApplicationState(): ApplicationState {
        return SdkApplicationStateProvider.getInstance().applicationState.toApplicationState()
    }

    override fun registerObserver(observer: ApplicationStateObserver) {
        // A second registration of the same observer is logged and ignored, so it is never called
        // twice per change.
        if (observers.containsKey(observer)) {
            platformLogger.log(LogLevel.DEBUGGING, "Observer already registered")
            return
        }
        val observerCallback =
            OnApplicationStateChangeCallback { applicationState -> observer.onApplicationStateChanged(applicationState.toApplicationState()) }
        observers[observer] = observerCallback
        SdkApplicationStateProvider.getInstance().registerObserver(observerCallback)
    }

    override fun unregisterObserver(observer: ApplicationStateObserver) {
        // Unregistering an unknown observer only logs.
        if (!observers.containsKey(observer)) {
            platformLogger.log(LogLevel.DEBUGGING, "Observer not found")
            return
        }
        // The wrapper is looked up and passed to the SDK before its map entry is removed.
        SdkApplicationStateProvider.getInstance().unregisterObserver(observers[observer])
        observers.remove(observer)
    }
}
