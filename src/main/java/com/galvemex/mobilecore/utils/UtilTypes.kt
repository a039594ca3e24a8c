package com.galvemex.mobilecore.utils

import android.bluetooth.BluetoothGattDescriptor
import android.os.Build
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Something that holds resources until it is disposed.
 */
interface Disposable {
    suspend fun dispose()
}

/**
 * Something whose state can be returned to its start.
 */
interface Resettable {
    suspend fun reset()
}

/**
 * Checks raw data before it is parsed.
 */
interface SanityChecker {
    fun sanityCheck(data: UByteArray): Result<Unit>
}

open class TimeoutError(message: String? = null) : Exception(message)

/**
 * A wait bounded by a [ResettableTimeout] ran out.
 */
open class ResetTimeoutError(message: String? = null) : TimeoutError(message)

class ResettableTimeoutError(timeMillis: Long) : ResetTimeoutError("Nothing happened within $timeMillis ms")

class ResettableTimeoutImmediatelyError : ResetTimeoutError("The timeout is not positive, so it ran out at once")

/**
 * Thrown by an API that must not be used, such as the editor of [SafeSharedPreferences].
 */
class UnsafeApiException : UnsupportedOperationException("Use the coroutine-safe API instead")

/**
 * Platform values, read in one place.
 */
object AndroidConstantsProvider {
    val SDK_INT: Int
        get() = Build.VERSION.SDK_INT
    val MANUFACTURER: String
        get() = Build.MANUFACTURER
    val ENABLE_NOTIFICATION_VALUE: ByteArray
        get() = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
    val ENABLE_INDICATION_VALUE: ByteArray
        get() = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
    val DISABLE_NOTIFICATION_VALUE: ByteArray
        get() = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
}

enum class PhoneManufacturer(val stringRepresentation: String) {
    SAMSUNG("samsung"),
}

/**
 * A child of [masterJob] that a failing sibling does not cancel, on [dispatcher].
 */
fun createCoroutineContext(masterJob: Job, dispatcher: CoroutineDispatcher): CoroutineContext =
    SupervisorJob(masterJob) + dispatcher

fun UByteArray.toHexStr(): String = joinToString("") { it.toString(16).padStart(2, '0') }

fun ByteArray.toHexStr(): String = toUByteArray().toHexStr()

fun UByte.setBitAt(index: Int): UByte = (toInt() or (1 shl index)).toUByte()

fun UByte.unsetBitAt(index: Int): UByte = (toInt() and (1 shl index).inv()).toUByte()

fun UInt.roundUpNextDivisibleByFour(): UInt = (this + 3u) and 3u.inv()

fun IntRange.size(): Int = if (isEmpty()) 0 else last - first + 1

fun UInt.toHexStr(): String = toString(16).padStart(8, '0')
