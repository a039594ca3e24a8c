/*
 * Extension functions on SideRelated that copy each held value or pick the higher or lower value
 * by natural order.
 */
@file:JvmName("SideRelatedKt")

package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import kotlin.comparisons.maxOf
import kotlin.comparisons.minOf

/**
 * Builds a new SideRelated of the same shape whose values are the copy() results, rather than
 * copying the container itself.
 */
fun <T:Copyable<T>>SideRelated<out T>.deepCopy() : SideRelated<T> {
    return map { it.copy() }
}

fun <T:Comparable<T>>SideRelated<out T?>.getHigher() : T? {
    return when (this) {
        is SideRelated.Individual<out T?> -> {
            // With one side null the other is returned, lvalue first; both null give null, and a
            // Combined returns its value even when that value is null.
            if (lvalue != null && rvalue != null) {
                maxOf(lvalue, rvalue)
            } else {
                lvalue ?: rvalue
            }
        }
        is SideRelated.Combined<out T?> -> {
            value
        }
    }
}

fun <T:Comparable<T>>SideRelated<out T?>.getLower() : T? {
    return when (this) {
        is SideRelated.Individual<out T?> -> {
            if (lvalue != null && rvalue != null) {
                minOf(lvalue, rvalue)
            } else {
                lvalue ?: rvalue
            }
        }
        is SideRelated.Combined<out T?> -> {
            value
        }
    }
}
