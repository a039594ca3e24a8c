/*
 * Holds a major.minor.patch version with an optional build or prerelease tag, built from numbers
 * or parsed from a string through getComponents. Equality and hashing cover all four fields, while
 * ordering uses only the three numbers.
 */
package com.galvemex.mobilesdk.common

class Version: Comparable<Version> {

   companion object {
      private const val MALFORMED_VERSION_STRING = "Malformed version string"
   }

   val major: Int
   val minor: Int
   val patch: Int
   val build: String  // build identifier or prerelease identifier

   /**
    * Major and minor must parse as integers or an SMException is thrown; a missing patch becomes 0
    * and a missing fourth part an empty build. For example, "1.2.3-beta" yields 1, 2, 3 and
    * "beta".
    */
   internal constructor(versionString: String) {
      val components = getComponents(versionString)

      this.major = components.getOrNull(0)?.toIntOrNull() ?: throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument(
         MALFORMED_VERSION_STRING
      )))
      this.minor = components.getOrNull(1)?.toIntOrNull() ?: throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument(
         MALFORMED_VERSION_STRING
      )))
      this.patch = components.getOrNull(2)?.toIntOrNull() ?: 0
      this.build = components.getOrNull(3) ?: ""
   }

   constructor(major: Int, minor: Int, patch: Int = 0, build: String = "") {
      // Negative numbers raise the same malformed-version error as string parsing.
      if (major < 0 || minor < 0 || patch < 0) throw SMException(
         SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument(
            MALFORMED_VERSION_STRING
         )
      ))
      this.major = major
      this.minor = minor
      this.patch = patch
      this.build = build
   }

   private fun getComponents(raw: String): List<String> {
      // First, split on '.' to get the large components
      var partial = raw.split(".").toMutableList()

      // Ensure that we have a valid major and minor version
      val major = partial.getOrNull(0)?.toIntOrNull() ?: -1
      if (major < 0) throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument(
         MALFORMED_VERSION_STRING
      )))

      val minor = partial.getOrNull(1)?.toIntOrNull() ?: -1
      if (minor < 0) throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument(
         MALFORMED_VERSION_STRING
      )))

      // first, check if we have a 3rd component
      if (partial.getOrNull(2) != null && partial.getOrNull(3) == null) {
         // Only with exactly three dot parts is the third split on '-', '+' or space, so "3+7"
         // becomes patch "3" and build "7"; a fourth dot part is kept whole as the build.
         val parts = (partial.getOrNull(2) ?: "").split('-', '+', ' ')
         if (parts.size > 1) {
            // this means that we need to replace the 3rd component with the sub-parts
            partial.removeAt(2)
            parts.forEach {
               partial.add(it)
            }
         }
      }

      // A third part must now be a non-negative integer, which rejects input such as "1.2.x".
      if (partial.getOrNull(2) != null && (partial.getOrNull(2)?.toIntOrNull() ?: -1) < 0) {
         throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument(
            MALFORMED_VERSION_STRING
         )))
      }

      return partial
   }

   override fun equals(other: Any?): Boolean {
      return if (other !is Version) {
         false
      } else {
         this.major == other.major && this.minor == other.minor && this.patch == other.patch && this.build == other.build
      }
   }

   override fun hashCode(): Int {
      return toString().hashCode()
   }

   /**
    * Returns the first nonzero difference of major, then minor, then patch; build is ignored, so
    * 1.2.3-beta and 1.2.3 order as equal.
    */
   override fun compareTo(other: Version): Int {
      var result = this.major - other.major
      if (result == 0) result = this.minor - other.minor
      if (result == 0) result = this.patch - other.patch
      return result
   }

   override fun toString(): String {
      val connector = if (this.build != "") if (this.build.toIntOrNull() != null) "." else "-" else ""
      val buildSection = if (this.build != "") connector + this.build else ""

      return "${major}.${minor}.${patch}${buildSection}"
   }

}
