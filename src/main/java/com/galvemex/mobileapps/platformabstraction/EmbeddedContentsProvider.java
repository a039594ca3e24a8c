/*
 * Resolves relative paths to File and Directory values, lists directories, recursive on request,
 * and reads file contents into a FileResult.
 */
package com.galvemex.mobileapps.platformabstraction;

public abstract class EmbeddedContentsProvider {
    public abstract FileResult getFileContents(File file);

    public abstract DirectoryListing getDirectoryContents(Directory directory, boolean recursive);

    public abstract File getFile(String relativePath);

    public abstract Directory getDirectory(String relativePath);
}
