/*
 * Models the dialog as hidden, idle with its inputs and flags, or success.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

sealed interface InsightsDeactivationDialogState {
    data object Hidden : InsightsDeactivationDialogState
    /**
     * Defaults give a fresh dialog: empty code, deactivation unavailable, not loading, no error,
     * network connected.
     */
    data class Idle(
        val confirmationCode: String = "",
        val isDeactivationAvailable: Boolean = false,
        val isLoading: Boolean = false,
        val errorMessage: String? = null,
        val isNetworkConnected: Boolean = true,
    ) : InsightsDeactivationDialogState

    data object Success : InsightsDeactivationDialogState
}
