package com.galvemex.platformabstraction.applicationstate;

/**
 * Whether the app is shown to the user.
 */
public enum ApplicationState {
  FOREGROUND,
  BACKGROUND,
  INACTIVE
}
