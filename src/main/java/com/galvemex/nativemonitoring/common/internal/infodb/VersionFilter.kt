package com.galvemex.nativemonitoring.common.internal.infodb

internal class VersionFilter private constructor(private val items: List<Item>) {

    fun contains(deviceVersion: String): Boolean {
        // A blank filter string produces no items, so every version passes.
        if (items.isEmpty()) {
            return true
        }

        for (item in items) {
            val result = compareVersions(deviceVersion, item.targetVersion)
            if (result !in item.validResults) {
                return false
            }
        }

        return true
    }

    companion object {
        private const val AND_DELIMITER = "AND"
        private const val FILTER_REGEX_PATTERN =
            "((<|>|<=|>=|=)\\s*\\d+\\.\\d+\\.\\d+\\.\\d+(\\s*$AND_DELIMITER\\s*(<|>|<=|>=|=)\\s*\\d+\\.\\d+\\.\\d+\\.\\d+)?)?"

        fun parse(filterString: String): VersionFilter? {
            val trimmed = filterString.trim()

            if (trimmed.isEmpty()) {
                return VersionFilter(emptyList())
            }

            // The full match allows at most two clauses, and each clause needs an operator and
            // exactly four numeric segments.
            if (!Regex(FILTER_REGEX_PATTERN).matches(trimmed)) {
                return null
            }

            val items = mutableListOf<Item>()

            trimmed.split(AND_DELIMITER).map { it.trim() }.forEach { part ->
                val firstIndexOfDigit = part.indexOfFirst { it.isDigit() }

                // The operator is the text before the first digit, so the regex check above
                // ensures a digit is present.
                val operator = if (firstIndexOfDigit < 0) {
                    part
                } else {
                    part.substring(0, firstIndexOfDigit)
                }.trim()

                val version = if (firstIndexOfDigit < 0) {
                    ""
                } else {
                    part.substring(firstIndexOfDigit)
                }.trim()

                val itemResults = when (operator) {
                    "<=" -> listOf(-1, 0)
                    ">=" -> listOf(1, 0)
                    "<" -> listOf(-1)
                    ">" -> listOf(1)
                    "=" -> listOf(0)
                    else -> return null // Parsing error
                }

                items.add(Item(validResults = itemResults, targetVersion = version))
            }

            return VersionFilter(items)
        }
    }

    private data class Item(
        val validResults: List<Int>,
        val targetVersion: String
    )

    private fun compareVersions(v1: String, v2: String): Int {
        val parts1 = v1.split(".").map { it.toIntOrNull() ?: 0 }
        val parts2 = v2.split(".").map { it.toIntOrNull() ?: 0 }

        val maxLength = maxOf(parts1.size, parts2.size)

        for (i in 0 until maxLength) {
            val part1 = parts1.getOrNull(i) ?: 0
            val part2 = parts2.getOrNull(i) ?: 0

            if (part1 < part2) return -1
            if (part1 > part2) return 1
        }

        return 0
    }
}
