package com.galvemex.mobileapps.communicationchannelmobilecore.impl.firmwareupdate

data class Version(val release: String, val major: String, val minor: String, val revision: String) : Comparable<Version> {
    override fun toString(): String {
        return "$release.$major.$minor.$revision"
    }

    override fun compareTo(other: Version): Int {
        // Parts compare as numbers (a part that is not a number counts as 0): -1 if this sorts
        // first (or both are equal), otherwise 1
        val minVer = listOf(this, other).sortedWith(compareBy({ it.release.toIntOrNull() ?: 0 }, { it.major.toIntOrNull() ?: 0 }, { it.minor.toIntOrNull() ?: 0 }, { it.revision.toIntOrNull() ?: 0 })).first()
        return if (minVer == this) -1 else 1
    }

    companion object {
        private fun fromString(versionString: String): Version {
            val list = versionString.split(".")
            val release = if (list.size > 0) list[0] else "0"
            val major = if (list.size > 1) list[1] else "0"
            val minor = if (list.size > 2) list[2] else "0"
            val revision = if (list.size > 3) list[3] else "0"
            return Version(release, major, minor, revision)
        }

        fun sortVersionList(versionsList: List<String>): List<String> {
            // mapping versionsList to versions(list of Version)
            val versions = versionsList.map {
                fromString(it)
            }
            // Sort the versions list
            val sortedVersions = versions.sorted()
            // mapping sortedVersions to SortedVersionsList(list of string)
            return sortedVersions.map {
                it.toString()
            }
        }
    }
}
