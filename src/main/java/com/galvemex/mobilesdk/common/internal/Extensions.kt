/*
 * Extension helpers that translate this SDK's side, severity and connection types into the
 * matching types of other modules, and build log tags and serial-number log arguments. They also
 * check maps of weak references keyed by device sets to see whether live, undisposed objects still
 * claim some of the given devices. The remaining helpers filter nulls out of maps and derive
 * supervised child coroutine scopes.
 */
package com.galvemex.mobilesdk.common.internal

import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.remotesupport.ConnectionInfo
import com.galvemex.mobilesdk.services.remotesupport.ConnectionType
import com.galvemex.nativemonitoring.device.Side as CompSide
import com.galvemex.remotecontrol.Side as RCSide
import com.galvemex.remotesupport.model.remotesupport.InternetReachability
import com.galvemex.remotesupport.model.remotesupport.InternetReachabilityStatus

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

internal fun PairedDevice.isCrosTxDevice(): Boolean = crosIdentification.value == CrosIdentification.CROS_TX

internal fun Side.toRCSide(): RCSide = when (this) {
    Side.LEFT -> RCSide.LEFT
    Side.RIGHT -> RCSide.RIGHT
}

internal fun Side.toCompSide(): CompSide = when(this) {
    Side.LEFT -> CompSide.LEFT
    Side.RIGHT -> CompSide.RIGHT
}

internal fun com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity.toMessageSeverity(): MessageSeverity =
    when (this) {
        com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity.VERBOSE -> MessageSeverity.VERBOSE
        com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity.DEBUG -> MessageSeverity.DEBUG
        com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity.INFO -> MessageSeverity.INFO
        com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity.WARNING -> MessageSeverity.WARNING
        com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity.ERROR -> MessageSeverity.ERROR
    }

/**
 * Takes the class's simple name and cuts it to at most 23 characters, so a 30-character name keeps
 * its first 23.
 */
internal val Any.TAG: String
    get() = this.javaClass.simpleName.run {
        if (this.length <= 23) this else this.take(23)
    }

/**
 * Returns null when the value is null, otherwise checks it against inclusive bounds; with min 1.0
 * and max 2.0, the value 2.0 gives true and 2.01 gives false.
 */
fun Range<Double>.valueInRange(value: Double?): Boolean? = value?.let {
    min <= it && it <= max
}

/**
 * An exact key match whose referent is still alive and not disposed returns false at once.
 * Otherwise the result depends on overlap: with a live entry for {A, B}, asking for {A, B} gives
 * false, while asking for {A} gives true through the intersection check.
 */
internal fun <T : Disposable> Map<Set<PairedDevice>, WeakReference<T>>.isUsingSubsetOfDevices(devices: Set<PairedDevice>): Boolean {
    if (containsKey(devices) && !(this[devices]?.get()?.disposed ?: true)) return false
    return this.isUsingAnyOfDevices(devices)
}

internal fun <T : Disposable> Map<Set<PairedDevice>, WeakReference<T>>.isUsingAnyOfDevices(devices: Set<PairedDevice>): Boolean {
    // The debug logging goes through the privacy logger, with serial numbers wrapped in
    // SerialNumber and the referent marked Private.
    PrivacyLoggerImpl.debug(TAG, Public("isUsingAnyOfDevices() devices:"), *devices.map { SerialNumber(it.serialNumber) }
        .toTypedArray(), Public("entries: $size"))
    this.forEach {
        PrivacyLoggerImpl.debug(TAG,
                Public("isUsingAnyOfDevices() key:"),
                *it.key.map { SerialNumber(it.serialNumber) }.toTypedArray(),
                Public("value:"),
                Private("${it.value.get()}"),
                Public("disposed: ${it.value.get()?.disposed}")
            )
    }
    // A cleared weak reference counts as disposed, so its entry never makes the result true. Only
    // a live, undisposed entry whose key shares at least one device with the argument does.
    this.forEach {
        if (!(it.value.get()?.disposed ?: true) && it.key.intersect(devices).isNotEmpty()) return true
    }
    return false
}


fun ConnectionInfo.toInternetReachabilityStatus(): InternetReachabilityStatus {
    val reachability = when (this.connectionType) {
        ConnectionType.INTERRUPTED -> InternetReachability.Interrupted
        ConnectionType.WIFI -> InternetReachability.ViaWiFi
        ConnectionType.OTHER -> InternetReachability.Undefined
        ConnectionType.TWO_G,
        ConnectionType.THREE_G,
        ConnectionType.FOUR_G,
        ConnectionType.FIVE_G -> InternetReachability.ViaWWAN
    }

    // INTERRUPTED maps to an empty label, while every other type gets a fixed text such as "4G".
    val connectionType = when (this.connectionType) {
        ConnectionType.INTERRUPTED -> ""
        ConnectionType.WIFI -> "WIFI"
        ConnectionType.OTHER -> "OTHER"
        ConnectionType.TWO_G -> "2G"
        ConnectionType.THREE_G -> "3G"
        ConnectionType.FOUR_G -> "4G"
        ConnectionType.FIVE_G -> "5G"
    }

    // The carrier is copied unchanged from the receiver.
    return InternetReachabilityStatus(reachability, carrier, connectionType)
}

internal fun List<SMError>.description(): String = this.joinToString("; ") { it.description }

/**
 * Entries whose value is null are dropped, and the rest keep their key with a non-null value type.
 */
internal fun <K, V> Map<K, V?>.filterNotNullValues() = mapNotNull { entry ->
    entry.value?.let { entry.key to it }
}.toMap()

/**
 * Entries with a null key are dropped, so the result has non-null keys.
 */
internal fun <K, V> Map<K?, V>.filterNotNullKeys() = mapNotNull { entry ->
    entry.key?.let { it to entry.value }
}.toMap()

internal fun RequiredInterface.toBimodalDeviceBlocking() = if (blockBimodalDevices) {
    BimodalDeviceBlocking.ENABLED
} else {
    BimodalDeviceBlocking.DISABLED
}

/**
 * The SupervisorJob is parented to the receiver's Job, so cancelling the parent cancels the child
 * scope. A failing coroutine in the child scope does not cancel its siblings or the parent. If the
 * context has no Job, the new scope has no parent.
 */
internal fun CoroutineScope.childScope() = CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]))

/** The tag of a class for logging: its simple name. */
@JvmName("tagOf")
fun getTAG(any: Any): String = any.TAG

/**
 * A separate JVM name is needed because both getTAG overloads would otherwise compile to the same
 * static method taking one Object.
 */
@JvmName("tagOfReceiver")
fun Any.getTAG(): String = TAG

/**
 * Wraps each device's serial number so it can be spread into privacy-logger calls.
 */
internal fun Collection<PairedDevice>.logMessageForSerialNumbersOf(): Array<SerialNumber> =
    map { SerialNumber(it.serialNumber) }.toTypedArray()
