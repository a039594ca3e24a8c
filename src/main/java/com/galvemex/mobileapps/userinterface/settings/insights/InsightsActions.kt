/*
 * Defines a closed set of actions, one carrying the typed code string, so handlers can match them
 * exhaustively with when.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

sealed class InsightsActions {
    data object Deactivate : InsightsActions()
    data object StartDeactivation : InsightsActions()
    data object DismissDeactivation : InsightsActions()
    data class CodeChanged(val code: String) : InsightsActions()
    data object Retry : InsightsActions()
}
