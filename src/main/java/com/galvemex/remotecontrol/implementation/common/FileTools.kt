/*
 * File path operators, plus a text tree listing built from a top-down directory walk.
 */
package com.galvemex.remotecontrol.implementation.common

import java.io.File

internal operator fun File.div(child: String?): File {
    return child?.let { File(this, it) } ?: this
}

/**
 * Plain string concatenation with no separator, so File("a") + ".txt" gives "a.txt", not "a/.txt".
 */
internal operator fun File.plus(child: String?) = child?.let {
    File((this.path ?: "") + it)
} ?: this

internal fun File.toStringRecursive(): String {
    // Starts at -1 so that entering the walk's root directory brings the indent depth to 0.
    var recursionDepth = -1
    
    val stringBuilder = StringBuilder()
    walkTopDown()
        .onEnter { 
            if (it.isDirectory) recursionDepth++
            true
        }
        .onLeave {
            if (it.isDirectory) recursionDepth--
        }
        .forEach { 
            // Each entry becomes its own line, indented by one "│  " per directory level currently
            // open.
            stringBuilder.append("\n${"│  ".repeat(recursionDepth)}├──${it.name}")
        }

    return stringBuilder.toString()
}
