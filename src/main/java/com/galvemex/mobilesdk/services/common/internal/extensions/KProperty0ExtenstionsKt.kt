@file:JvmName("KProperty0ExtenstionsKt")

package com.galvemex.mobilesdk.services.common.internal.extensions

import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.isAccessible

/**
 * Never triggers lazy initialization. A null result may mean "not initialized" or an initialized
 * null value.
 */
internal val <T> KProperty0<T>.ifInitialized: T? get() = if (this.isInitialized) this.get() else null


// A property without a lazy delegate counts as initialized.
@Suppress("invisible_member", "invisible_reference")
internal val KProperty0<*>.isInitialized: Boolean get() {
    // The finally block restores the original accessibility even when getDelegate throws.
    val wasAccessible = isAccessible
    return try {
        isAccessible = true
        val delegate = getDelegate() as? Lazy<*>
        delegate?.isInitialized() ?: true
    } finally {
        isAccessible = wasAccessible
    }
}
