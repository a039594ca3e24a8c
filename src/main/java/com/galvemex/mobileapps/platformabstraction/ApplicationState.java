/*
 * Three lifecycle states the app can report: foreground, background, inactive.
 */
package com.galvemex.mobileapps.platformabstraction;

public enum ApplicationState {
    FOREGROUND,
    BACKGROUND,
    INACTIVE
}
