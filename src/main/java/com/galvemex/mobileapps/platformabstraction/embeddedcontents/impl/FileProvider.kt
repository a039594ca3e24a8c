/*
 * Serves files and directory listings from Android assets to the SDK's file-provider interface.
 * loadAssetsIndex can fill an in-memory list of asset paths from an index file. Once that list is
 * filled, listDirectory answers from it by string prefix matching; otherwise it asks
 * AssetManager.list each time.
 */
package com.galvemex.mobileapps.platformabstraction.embeddedcontents.impl

import android.content.res.AssetManager
import com.galvemex.platformabstraction.embeddedcontents.FileProvider as NativeFileProvider
import com.galvemex.platformabstraction.logging.LogLevel
import com.galvemex.platformabstraction.logging.PlatformLogger
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Scanner

internal class FileProvider(
    private val assetManager: AssetManager,
    private val logger: PlatformLogger
) : NativeFileProvider {
    /**
     * One entry per line of the index file, and it stays empty until loadAssetsIndex reads at
     * least one line.
     */
    private val assetsPaths = mutableListOf<String>()

    override fun open(filePath: String): InputStream {
        return assetManager.open(filePath)
    }

    // Without a loaded assets index, falls back to AssetManager.list; otherwise lists direct children from the index.
    override fun listDirectory(directory: String): Array<String> {
        if (assetsPaths.isEmpty()){
            // The !! throws if AssetManager.list returns null.
            return assetManager.list(directory)!!
        }
        // Example: for directory "a" with entries "a/b", "a/b/c" and "ab/x", "ab/x" fails the
        // separator check, "a/b/c" is not a direct child, and the result is ["b"].
        return assetsPaths.filter { it.startsWith(directory) }
            .filter {
                // The first test drops the directory itself, and because && short-circuits, the
                // index read only happens for longer paths.
                it.trim() != directory.trim() && it[directory.length] == File.separatorChar
            }
            .filter {isDirectChild(directory, it)}
            .map { getRelativePath(directory, it) }
            .toTypedArray()
    }

    override fun loadAssetsIndex(assetsFolderName: String, assetsIndexFileName: String) {
        var scanner: Scanner? = null
        var inputStream: InputStream? = null
        try {
            // The index is read from assetsFolderName/assetsIndexFileName inside the assets.
            inputStream = assetManager.open("$assetsFolderName${File.separator}${assetsIndexFileName}")
            scanner = Scanner(BufferedInputStream(inputStream))
            while (scanner.hasNextLine()) {
                // Entries are appended, so a second load adds duplicates to the paths already
                // stored.
                assetsPaths.add(scanner.nextLine())
            }
        } catch (e: IOException) {
            // A read failure is only logged, and listDirectory keeps using AssetManager.list while
            // the list is still empty.
            logger.log(LogLevel.DEBUGGING, String.format("Can not read Assets index file. Will use slow method AssetManager::list instead. ${e.message}"))
        } finally {
            scanner?.close()
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    logger.log(LogLevel.DEBUGGING, "Error closing stream: ${e.message}")
                }
            }
        }
    }

    /**
     * Example: in "a", "a/b" gives "b", which is a direct child, while "a/b/c" gives "b/c", which
     * is not.
     */
    private fun isDirectChild(directory: String, path: String): Boolean {
        return !getRelativePath(directory, path).contains(File.separator)
    }

    private fun getRelativePath(directory: String, path: String): String {
        // The extra 1 skips the separator that follows the directory prefix.
        return path.substring(directory.length + 1)
    }
}
