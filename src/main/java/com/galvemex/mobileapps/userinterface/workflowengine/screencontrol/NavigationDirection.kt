package com.galvemex.mobileapps.userinterface.workflowengine.screencontrol

/**
 * Which way a workflow moves to its next screen.
 */
enum class NavigationDirection {
    FORWARD,
    BACKWARDS,
}
