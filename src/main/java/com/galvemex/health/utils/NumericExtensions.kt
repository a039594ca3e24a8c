/*
 * Numeric helpers for rounding to decimals, defaulting nullable ints and linear-interpolated
 * percentiles.
 */
package com.galvemex.health.utils

import kotlin.math.floor
import kotlin.math.round

private const val ROUNDING_MULTIPLIER = 10

fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= ROUNDING_MULTIPLIER }
    // kotlin.math.round rounds ties to even, so 1.25 at one decimal becomes 12.5, then 12, then
    // 1.2. Negative decimals act like zero.
    return round(this * multiplier) / multiplier
}

infix fun Int?.otherwise(value: Int): Int = this ?: value

fun Int?.orZero(): Int = this ?: 0

/**
 * Interpolates linearly between neighbouring ranks: for [10, 20, 30, 40] and p 50, a is 1.5, so
 * the result is 20 plus half of 10, giving 25. A p outside 0..100 throws even for an empty list.
 */
fun <T> List<T>.percentile(p: Int): Double where T : Number, T : Comparable<T> {
    val list = sorted()
    val n = list.size
    return when {
        p !in 0..100 -> throw IllegalArgumentException()
        list.size == 1 -> list.first().toDouble()
        list.isEmpty() -> Double.NaN
        else -> {
            val a = p * (n - 1) / 100.0
            val fa = floor(a).toInt()
            val b = a - fa
            when {
                a <= 0 -> list.first().toDouble()
                // Keeps p 100 from reading past the last element, since a is then n - 1.
                a >= n - 1 -> list.last().toDouble()
                else -> {
                    val left = list[fa].toDouble()
                    val right = list[fa + 1].toDouble()
                    right.minus(left).times(b).plus(left)
                }
            }
        }
    }
}

fun Int.positiveOrZero(): Int = if (this < 0) 0 else this
