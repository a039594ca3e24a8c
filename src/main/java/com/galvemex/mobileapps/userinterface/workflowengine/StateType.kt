package com.galvemex.mobileapps.userinterface.workflowengine

/** A workflow's state machine: an event moves the state and gives the commands the manager runs. */
interface StateType<E, C> {
    fun handleEvent(event: E): Collection<C>
}
