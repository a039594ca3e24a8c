package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.provider

import android.util.Log
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.configuration.ConfigurationActions
import com.galvemex.mobileapps.application.configuration.ConfigurationProperties
import com.galvemex.mobilesdk.services.common.AsyncResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One tap-control setting of one side: its title, the labels of its options, which option the
 * device has and how an option is written.
 */
interface TapAdjustment {
    val titleId: Int
    val optionIds: List<Int>
    fun selectedOptionIndexFlow(properties: ConfigurationProperties): Flow<Int>
    suspend fun selectOption(optionIndex: Int, actions: ConfigurationActions)
}

/**
 * Each emitted map becomes the position of that device's value in options, so the order of options
 * is the order shown. With options [HIGH, MEDIUM, LOW], Success(LOW) gives 2.
 */
fun <T : Enum<*>> Flow<Map<DeviceKey, AsyncResult<T, *>>>.selectedIndexFlow(
    deviceKey: Deferred<DeviceKey>, options: List<T>
): Flow<Int> =
    map { propertiesByDeviceKey ->
        // Falls back to -1 when the device key cannot be resolved or the lookup fails
        val selectedIndex = runCatching {
            val key = deviceKey.await()
            val result = propertiesByDeviceKey[key]
            // indexOf also gives -1 when the value is not in options.
            if (result is AsyncResult.Success) options.indexOf(result.result)
            else -1
        }.getOrElse {
            Log.e("TapAdjustment", "Device not found", it)
            -1
        }
        selectedIndex
    }
