package com.galvemex.health.utils

/** A product version such as "1.12.3", ordered part by part as numbers. */
data class Version(val number: String) : Comparable<Version> {
    private val parts: List<Int> get() = number.split('.').map { it.trim().toIntOrNull() ?: 0 }

    override fun compareTo(other: Version): Int {
        val mine = parts
        val theirs = other.parts
        for (i in 0 until maxOf(mine.size, theirs.size)) {
            val diff = mine.getOrElse(i) { 0 } - theirs.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }
}
