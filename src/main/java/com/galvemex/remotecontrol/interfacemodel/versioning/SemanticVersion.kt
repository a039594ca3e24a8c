/*
 * Represents a three-part version that is parsed from "major.minor.patch" text, printed back in
 * that form and compared field by field; parsing discards any suffix that starts with - or +.
 */
package com.galvemex.remotecontrol.interfacemodel.versioning

data class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
) {

    /**
     * Orders by major, then minor, then patch.
     */
    operator fun compareTo(other: SemanticVersion): Int {
        // Later fields decide only on a tie: 1.2.3 against 1.3.0 is negative from minor alone, and
        // patch is never compared.
        return this.major.compareTo(other.major)
            .subCompare(this.minor, other.minor)
            .subCompare(this.patch, other.patch)
    }

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        private fun Int.subCompare(one: Int, other: Int): Int =
            if (this != 0) this else one.compareTo(other)

        fun from(string: String): SemanticVersion {
            val result = Regex("(\\d+)\\.(\\d+)\\.(\\d+)(?:[-+][a-zA-Z1-9.][a-zA-Z\\d.]*)*\$").matchEntire(string)
            if (result != null) {
                // Group 0 is the whole match, so dropping index 0 leaves the three numeric
                // captures in order.
                val (maj, min, pat) = result.groups.filterNotNull().filterIndexed { index, _ -> index > 0 }
                return SemanticVersion(maj.value.toInt(), min.value.toInt(), pat.value.toInt())
            } else {
                throw IllegalArgumentException("That is not a valid SemVer string")
            }
        }
    }
}
