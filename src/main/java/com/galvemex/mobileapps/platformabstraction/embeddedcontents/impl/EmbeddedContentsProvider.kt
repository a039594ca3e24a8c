/*
 * Adapts the SDK embedded-contents provider to this module's EmbeddedContentsProvider API. Each
 * call turns the module's File or Directory value into the SDK type, delegates to the SDK, and
 * copies the returned name and relativePath pairs back into module types. No state is kept besides
 * the wrapped SDK provider.
 */
package com.galvemex.mobileapps.platformabstraction.embeddedcontents.impl

import com.galvemex.mobileapps.platformabstraction.Directory
import com.galvemex.mobileapps.platformabstraction.DirectoryListing
import com.galvemex.mobileapps.platformabstraction.File
import com.galvemex.mobileapps.platformabstraction.FileResult
import com.galvemex.platformabstraction.embeddedcontents.Directory as SdkDirectory
import com.galvemex.platformabstraction.embeddedcontents.EmbeddedContentsProvider as SdkEmbeddedContentsProvider
import com.galvemex.platformabstraction.embeddedcontents.File as SdkFile

internal class EmbeddedContentsProvider(private val embeddedContentsProvider: SdkEmbeddedContentsProvider) :
    com.galvemex.mobileapps.platformabstraction.EmbeddedContentsProvider() {
    /**
     * The SDK lookup takes only name and relativePath, so no other data on the module File is
     * used.
     */
    override fun getFileContents(file: File): FileResult {
        val fileResult = embeddedContentsProvider.getFileContents(
            SdkFile(
                file.name,
                file.relativePath
            )
        )
        // Contents pass through unchanged, and the SDK error is mapped to the module ErrorCode,
        // NONE when the read succeeded.
        return FileResult(fileResult.contents, fileResult.error.toErrorCode())
    }

    override fun getDirectoryContents(
        directory: Directory,
        recursive: Boolean
    ): DirectoryListing {
        val directoryListing =
            embeddedContentsProvider.getDirectoryContents(
                SdkDirectory(directory.name, directory.relativePath),
                recursive
            )
        // Files and subdirectories are copied into fresh ArrayLists of module types, keeping the
        // SDK's order.
        return DirectoryListing(
            ArrayList(directoryListing.files.map { file -> File(file.name, file.relativePath) }),
            ArrayList(directoryListing.directories.map { subDirectory ->
                Directory(
                    subDirectory.name,
                    subDirectory.relativePath
                )
            }))
    }

    /**
     * Delegates path resolution to the SDK and rewraps the result as a module File.
     */
    override fun getFile(relativePath: String): File {
        val file = embeddedContentsProvider.getFile(relativePath)
        return File(file.name, file.relativePath)
    }

    /**
     * Same as getFile, rewrapping the SDK directory as a module Directory.
     */
    override fun getDirectory(relativePath: String): Directory {
        val directory = embeddedContentsProvider.getDirectory(relativePath)
        return Directory(directory.name, directory.relativePath)
    }
}
