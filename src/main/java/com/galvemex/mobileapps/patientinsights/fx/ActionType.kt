/*
 * Pairs each action kind with a fixed string exposed through type.
 */
package com.galvemex.mobileapps.patientinsights.fx

enum class ActionType(val type: String) {
    OPEN("Open"),
    INTERACT("Interact")
}
