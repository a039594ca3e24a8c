/*
 * Passes each collected value to setValue. A failing setter is logged and skipped, so collection
 * continues with the next value.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class SetValueCollector<T>(val setValue: suspend (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            setValue(value)
        } catch (e: Exception) {
            Log.e("AsyncValue", "Failed to set value", e)
        }
    }
}
