/*
 * Holds a numeric default value together with its allowed Range.
 */
package com.galvemex.mobileapps.application.demo

import com.galvemex.mobilesdk.common.Range

data class DefaultValueWithRange<T: Number>(
    val defaultValue: T,
    val range: Range<T>
)
