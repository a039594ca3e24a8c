package com.galvemex.mobileapps.userinterface.common.framework

/**
 * Interface for View Models. Provides functions of the android life cycle of a View Model static and dynamic.
 * There are start/stop and resume/pause functions that shall be triggered manually in order to define fix points of the life cycle.
 * While these can e.g. be aligned with the life cycle of a UI control, the OnCleared() function will be automatically
 * triggered when the view model is not used anymore by any consumer. In this case, all clean up has to be taken over.
 */
interface ViewModel {
    /**
     * Whether start() has been called without a later stop(). Consumers use this to tell a running
     * life cycle section from a stopped one.
     */
    val isStarted: Boolean

    /**
     * Called when the view model is going to be used by the consumer.
     */
    fun create()

    /**
     * Called at the start of the use of the view model. Represents the beginning of a life cycle section
     * that can be aligned with a UI control/element
     */
    fun start()

    /**
     * Called on the resume of the use of the view model.
     */
    fun resume()

    /**
     * Called on the pause of the use of the view model.
     */
    fun pause()

    /**
     * Called at the end of the use of the view model. Represents the end of the life cycle section
     * opened by start(). When a view model is stopped it can only be started again. Refreshing of data is
     * done within [start()]
     */
    fun stop()

    /**
     * Called to persist the instance state.
     */
    fun saveInstanceState()

    /**
     * Triggered when the view model is no longer used by any consumer. Can be used to take care of clean up.
     */
    fun onCleared()

    /**
     * Triggered when the back button is pressed.
     */
    fun backPressed() = false

}
