/*
 * Stores a SemanticVersion in a DataStore as text and parses it back; a stored string that is not
 * valid SemVer makes getSemVer throw.
 */
@file:JvmName("SemanticVersionKt")

package com.galvemex.remotecontrol.interfacemodel.versioning

import com.galvemex.remotecontrol.DataStore

fun DataStore.setSemVer(key: String, version: SemanticVersion) {
    this.setString(key, version.toString())
}

fun DataStore.getSemVer(key: String, default: SemanticVersion): SemanticVersion {
    val versionString = this.getString(key, default.toString())
    return SemanticVersion.from(versionString)
}
