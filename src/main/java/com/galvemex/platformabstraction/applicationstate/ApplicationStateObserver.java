package com.galvemex.platformabstraction.applicationstate;

/**
 * Told by {@link ApplicationStateProvider} about each change of the application state.
 */
public interface ApplicationStateObserver {
  void onApplicationStateChanged(ApplicationState applicationState);
}
