/*
 * Base for the optional-program bottom sheets: openModal and closeModal flip a private flag that
 * the UI reads through showBottomSheet, while each subclass supplies the preview mode, a title
 * flow and the save action.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ModalConfiguration {
    private val _showBottomSheet = MutableStateFlow(false)
    val showBottomSheet: StateFlow<Boolean> = _showBottomSheet
    fun openModal() {
        _showBottomSheet.value = true
    }

    open fun closeModal() {
        _showBottomSheet.value = false
    }

    abstract val isPreview: Boolean
    abstract val previewTitleText: StateFlow<String>
    abstract fun onSaveButtonClicked()
}
