/*
 * A three-state machine where handleEvent moves between Init, RequestingPermission and Finalized
 * and returns the commands the manager carries out. Any other state and event pair returns an
 * empty list and leaves the state unchanged. Only reset leaves Finalized.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow

import javax.inject.Inject

class NotificationPermissionWorkflowState @Inject constructor() {
  private var state: State = State.Init

  fun getState() = state

  fun handleEvent(event: Event): List<Command> {
    return when (state) {
      State.Init -> {
        when (event) {
          Event.StartRequested -> {
            state = State.RequestingPermission
            listOf(Command.RequestPermission)
          }

          Event.Skip -> {
            // Skip finishes the workflow but stays in Init, so a later StartRequested can still
            // begin the request without a reset.
            listOf(Command.FinishWorkflow)
          }

          else -> {
            emptyList()
          }
        }
      }

      // Repeated StartRequested or Skip events here produce nothing, so the request screen is not
      // shown twice.
      State.RequestingPermission -> {
        when (event) {
          Event.PermissionRequestFinished -> {
            state = State.Finalized
            listOf(Command.FinishWorkflow)
          }

          else -> {
            emptyList()
          }
        }
      }

      else -> emptyList()
    }
  }

  fun reset() {
    state = State.Init
  }

  sealed class State {
    object Init : State()
    object RequestingPermission : State()
    object Finalized : State()
  }

  sealed class Event {
    object Skip : Event()
    object StartRequested : Event()
    object PermissionRequestFinished : Event()
  }

  sealed class Command {
    object FinishWorkflow : Command()
    object RequestPermission : Command()
  }
}
