/*
 * Lists directories and reads text files from app assets under the EmbeddedResources folder, and
 * turns any failure into an empty result.
 */
package com.galvemex.firmwareupdate.firmwareproviders.local

import android.content.res.AssetManager
import java.io.File

internal class EmbeddedImageContentProvider(private val assetManager: AssetManager) {

    /**
     * A null listing and a thrown error both give an empty sequence.
     */
    fun getDirectoryContents(path: String) = try {
        (assetManager.list("$EMBEDDED_RESOURCE${File.separator}${path}")?.asSequence() ?: emptySequence())
    } catch (e: Throwable) {
        e.printStackTrace()
        emptySequence()
    }

    /**
     * Returns null on any failure.
     */
    fun getFileContents(path: String) = try {
        assetManager.open("$EMBEDDED_RESOURCE${File.separator}${path}").bufferedReader().use { it.readText() }
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }


    companion object {
        const val EMBEDDED_RESOURCE = "EmbeddedResources"
    }
}
