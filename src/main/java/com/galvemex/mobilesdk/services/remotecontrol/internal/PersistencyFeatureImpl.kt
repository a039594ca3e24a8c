/*
 * Derives, from per-side hearing device info, whether program persistency is available and which
 * custom program limits apply. It exposes both as Observables built with the given handler. Each
 * update recomputes availability first and then the limits. The limit step reads the availability
 * just set, so the two steps must run in that order.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.remotecontrol.PersistableCustomProgramsLimit
import com.galvemex.mobilesdk.services.remotecontrol.PersistencyFeature
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

internal class PersistencyFeatureImpl(handler: Handler) : PersistencyFeature {

    // -region public properties
    override val available = Observable(false, handler)
    /**
     * Starts as null and stays null unless persistency is available and both limits are known.
     */
    override val persistableCustomProgramsLimit = Observable<PersistableCustomProgramsLimit?>(null, handler)
    // -endregion

    // -region internal update
    fun update(value: SideRelated.Individual<HearingDeviceInfo>?) {
        updateAvailable(value)
        updateCustomProgramsLimit(value)
    }

    private fun updateAvailable(value: SideRelated.Individual<HearingDeviceInfo>?) {
        // True when at least one side supports persistency. A null input or two null sides give
        // false.
        available.value = value?.lvalue?.supportsPersistency == true ||
            value?.rvalue?.supportsPersistency == true
        PrivacyLoggerImpl.verbose(TAG, Public("Updated availability to ${available.value}."))
    }

    private fun updateCustomProgramsLimit(value: SideRelated.Individual<HearingDeviceInfo>?) {
        // Takes the smaller limit of the two sides and ignores a missing side. For example, 5 and
        // 3 give 3, 5 and null give 5, and null and null give null.
        val limit = listOfNotNull(
            value?.lvalue?.persistableCustomPresetsLimit,
            value?.rvalue?.persistableCustomPresetsLimit,
        ).minOrNull()
        val perBaseLimit = listOfNotNull(
            value?.lvalue?.persistableCustomPresetsPerBaseLimit,
            value?.rvalue?.persistableCustomPresetsPerBaseLimit,
        ).minOrNull()
        // Both limits are needed. For example, limit 3 with perBaseLimit null gives null even when
        // available is true.
        persistableCustomProgramsLimit.value = if (available.value && limit != null && perBaseLimit != null) {
            PersistableCustomProgramsLimit(limit = limit, perBaseLimit = perBaseLimit)
        } else {
            null
        }
        // A null value is logged as three underscores.
        PrivacyLoggerImpl.verbose(TAG, Public("Updated feature value to ${persistableCustomProgramsLimit.value ?: "___"}."))
    }
    // -endregion
}
