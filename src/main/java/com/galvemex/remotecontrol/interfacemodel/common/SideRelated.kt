/*
 * Holds a value for each of the left and right sides, either as two separate values (Individual)
 * or as one value standing for both (Combined), with queries, mapping and side lookup that treat
 * both shapes alike. For Combined, get and both defacto values yield the single value. Null
 * entries in Individual are skipped by map, getLower, getHigher, doOnNotNullValues and stripNull,
 * while the predicate queries receive them as they are. The two shapes convert into each other
 * through split, stripNull and the combineTo functions.
 */
package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable

/**
 * This sealed class represents a type that can either be "individual" or "combined".
 *
 * The semantics of the one or the other case is only given by the type `T` of it.
 *
 * The individual case is conventionally called "the lvalue is left" and "the rvalue is right".
 */
sealed class SideRelated<T>: Copyable<SideRelated<out T>?> {

    abstract fun get(side : Side) : T

    abstract val defactoLValue : T

    abstract val defactoRValue : T

    abstract override fun copy() : SideRelated<T>

    /**
     * Enables destructuring as val (l, r) = x; for Combined both components are the same value.
     */
    open operator fun component1() : T {
        return defactoLValue
    }

    open operator fun component2() : T {
        return defactoRValue
    }

    abstract fun any(elem : T) : Boolean

    abstract fun none(elem : T) : Boolean

    abstract fun all(elem : T) : Boolean

    /**
     * `true` if `predicate` holds for either value.
     */
    abstract fun any(predicate : (T) -> Boolean) : Boolean

    /**
     * `true` if `predicate` mismatched for both values.
     */
    abstract fun none(predicate : (T) -> Boolean) : Boolean

    /**
     * `true` if `predicate` holds for both values.
     */
    abstract fun all(predicate : (T) -> Boolean) : Boolean

    /**
     * Apply `action` on each value.
     */
    abstract fun doOnValues(action : (T) -> Unit)

    /**
     * Map each represented value through `mapping`.
     */
    abstract fun <R> map(mapping : (T) -> R) : SideRelated<R>

    /**
     * Return the value representing the lower entry (individual) or its value (combined), respectively.
     */
    abstract fun <C:Comparable<C>> getLower(mapper : (T) -> C) : T

    /**
     * Return the value representing the higher entry (individual) or its value (combined), respectively.
     */
    abstract fun <C:Comparable<C>> getHigher(mapper : (T) -> C) : T

    data class Individual<T>(val lvalue : T, val rvalue : T) : SideRelated<T>() {
        override val defactoLValue : T
            get() {
                return lvalue
            }

        override val defactoRValue : T
            get() {
                return rvalue
            }

        override fun copy() : Individual<T> {
            return Individual(lvalue, rvalue)
        }

        override fun <R> map(mapping : (T) -> R) : Individual<R> {
            // Applies mapping only to non-null entries, and a null entry stays null through an
            // unchecked cast; Individual(null, 2) mapped by x -> x * 10 gives Individual(null,
            // 20).
            return Individual(if (lvalue != null) { mapping(lvalue) } else null as R,
                    if (rvalue != null) { mapping(rvalue) } else null as R
            )
        }

        /**
         * Unlike map, this also passes null entries to mapping.
         */
        fun <R> mapNullable(mapping : (T) -> R) : Individual<R> {
            return Individual(mapping(lvalue), mapping(rvalue))
        }

        override fun <C : Comparable<C>> getLower(mapper : (T) -> C) : T {
            // With both present, rvalue is chosen only if its key is strictly smaller, so equal
            // keys return lvalue; with one null the other is returned, and both null yield null.
            return if (lvalue != null && rvalue != null) {
                if (mapper(rvalue) < mapper(lvalue)) {
                    rvalue
                } else {
                    lvalue
                }
            } else {
                lvalue ?: rvalue
            }
        }

        override fun <C : Comparable<C>> getHigher(mapper : (T) -> C) : T {
            // Equal keys again return lvalue, since rvalue is chosen only when lvalue's key is
            // strictly smaller; with a null side the other value is returned.
            return if (lvalue != null && rvalue != null) {
                if (mapper(lvalue) < mapper(rvalue)) {
                    rvalue
                } else {
                    lvalue
                }
            } else {
                rvalue ?: lvalue
            }
        }

        /**
         * Yields null only when both sides are null, because getLower returns a non-null entry
         * whenever one exists.
         */
        fun <C : Comparable<C>> combineToLower(mapper : (T) -> C) : Combined<T>? {
            return getLower(mapper)?.let { Combined(it) }
        }

        fun <C : Comparable<C>> combineToHigher(mapper : (T) -> C) : Combined<T>? {
            return getHigher(mapper)?.let { Combined(it) }
        }

        override fun get(side : Side) : T {
            return when (side) {
                Side.LEFT -> lvalue
                Side.RIGHT -> rvalue
            }
        }

        /**
         * Runs action once with (lvalue, rvalue) only when both are non-null; otherwise it does
         * nothing.
         */
        fun doIfNeitherNull(action : (Pair<T, T>) -> Unit) {
            if (lvalue != null && rvalue != null) {
                action(lvalue to rvalue)
            }
        }

        override fun doOnValues(action : (T) -> Unit) {
            // Calls action on rvalue before lvalue, including null entries.
            action(rvalue)
            action(lvalue)
        }

        /**
         * Visits lvalue then rvalue, skipping null entries.
         */
        fun doOnNotNullValues(action : (T) -> Unit) {
            if (lvalue != null) {
                action(lvalue)
            }
            if (rvalue != null) {
                action(rvalue)
            }
        }

        /**
         * With a null side, collapses to a Combined of the other side, trying lvalue first;
         * Individual(5, null) gives Combined(5), and Individual(null, null) gives null because
         * invoke returns null for a null value.
         */
        fun stripNull() : SideRelated<T>? {
            return if (lvalue == null || rvalue == null) {
                Combined.invoke(lvalue) ?: Combined.invoke(rvalue)
            } else {
                this
            }
        }

        /**
         * Predicates see null entries as they are, and the second side is skipped once the first
         * settles the result.
         */
        override fun none(predicate : (T) -> Boolean) : Boolean {
            return !predicate(lvalue) && !predicate(rvalue)
        }

        override fun none(elem : T) : Boolean {
            return lvalue != elem && rvalue != elem
        }

        override fun all(predicate : (T) -> Boolean) : Boolean {
            return predicate(lvalue) && predicate(rvalue)
        }

        override fun all(elem : T) : Boolean {
            return lvalue == elem && rvalue == elem
        }

        override fun any(predicate : (T) -> Boolean) : Boolean {
            return predicate(lvalue) || predicate(rvalue)
        }

        override fun any(elem : T) : Boolean {
            return lvalue == elem || rvalue == elem
        }
    }

    /**
     * Stands for one value shared by both sides, so every per-side query reduces to a single check
     * on value.
     */
    data class Combined<T>(val value : T) : SideRelated<T>() {
        override val defactoLValue : T
            get() {
                return value
            }

        override val defactoRValue : T
            get() {
                return value
            }

        override fun copy() : Combined<T> {
            return Combined(value)
        }

        override fun <R> map(mapping : (T) -> R) : Combined<R> {
            return Combined(mapping(value))
        }

        override fun none(predicate : (T) -> Boolean) : Boolean {
            return !predicate(value)
        }

        override fun all(predicate : (T) -> Boolean) : Boolean {
            return predicate(value)
        }

        override fun any(predicate : (T) -> Boolean) : Boolean {
            return predicate(value)
        }

        /**
         * With a single value nothing needs comparing, so mapper is never called.
         */
        override fun <C : Comparable<C>> getLower(mapper : (T) -> C) : T {
            return value
        }

        override fun <C : Comparable<C>> getHigher(mapper : (T) -> C) : T {
            return value
        }

        /**
         * Duplicates the shared value into both sides; Combined(4).split() gives Individual(4, 4).
         */
        fun split() : Individual<T> {
            return Individual(value, value)
        }

        companion object {
            /**
             * Wraps `value` into a [Combined], or returns `null` if `value` is `null`.
             */
            operator fun <NT> invoke(value : NT) : Combined<NT>? {
                return value?.let { Combined(it) }
            }
        }

        override fun get(side : Side) : T {
            return value
        }

        /**
         * Calls action once, not once per side.
         */
        override fun doOnValues(action : (T) -> Unit) {
            action(value)
        }

        override fun all(elem : T) : Boolean {
            return value == elem
        }

        override fun any(elem : T) : Boolean {
            return value == elem
        }

        override fun none(elem : T) : Boolean {
            return value != elem
        }
    }

    // /*region Extension functions for Comparable types
    fun <C:Comparable<C>> Individual<out C>.combineToLower() : Combined<C>? {
        // The no-argument getLower resolves to the natural-order extension in SideRelatedKt,
        // because the member version requires a mapper; the result is null only when both sides
        // are null.
        return getLower()?.let { Combined(it) }
    }

    fun <C:Comparable<C>> Individual<out C>.combineToHigher() : Combined<C>? {
        // Works like combineToLower but uses getHigher, so the larger value by natural order is
        // kept.
        return getHigher()?.let { Combined(it) }
    }
    // */endregion
}
