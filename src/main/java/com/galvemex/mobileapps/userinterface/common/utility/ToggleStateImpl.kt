/*
 * Holds a toggle's enabled and checked flags as state flows and saves user changes through the
 * suspend setValue callback on the given scope. initialize sets both flags without saving
 * anything. onCheckedChanged updates checked at once, launches the save, and restores the previous
 * value if the save throws. Each save reports its outcome on errors: null on success, or an Error
 * with the attempted value and the exception.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ToggleStateImpl(
    private val coroutineScope: CoroutineScope,
    override val nameStringId: Int,
    override val descriptionStringId: Int?,
    private val setValue: suspend (checked: Boolean) -> Unit
) : ToggleState {

    private var writeJob: Job? = null

    private val enabledMutableState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val enabled = enabledMutableState.asStateFlow()

    private val mutableChecked = MutableStateFlow(false)
    override val checked: StateFlow<Boolean> = mutableChecked.asStateFlow()

    // A null entry signals that the last write succeeded.
    private val mutableErrors = MutableSharedFlow<Error?>()
    val errors = mutableErrors.asSharedFlow()

    fun initialize(checked: Boolean, enabled: Boolean = true) {
        this.enabledMutableState.value = enabled
        this.mutableChecked.value = checked
    }

    companion object {
        data class Error(val checked: Boolean, val cause: Exception)
    }

    override fun onCheckedChanged(checked: Boolean) {
        // While a save is still running, further changes are ignored, so at most one save runs at
        // a time.
        if (writeJob?.isActive == true) return

        if (mutableChecked.value == checked) return

        mutableChecked.value = checked

        writeJob = coroutineScope.launch {
            try {
                setValue(checked)

                mutableErrors.emit(null)
            } catch (e: Exception) {
                mutableErrors.emit(Error(checked, e))

                // Because the guard above ensured checked differed from the old value, negating it
                // restores that old value.
                mutableChecked.value = !checked
            }
        }
    }
}
