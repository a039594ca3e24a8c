/*
 * Names a file by its name and its relative path, both plain strings stored unchecked;
 * EmbeddedContentsProvider hands these out and reads through them.
 */
package com.galvemex.mobileapps.platformabstraction;

public final class File {
    final String name;
    final String relativePath;

    public File(String name, String relativePath) {
        this.name = name;
        this.relativePath = relativePath;
    }

    public String getName() {
        return name;
    }

    public String getRelativePath() {
        return relativePath;
    }

    @Override
    public String toString() {
        return "File{"
               + "name=" + name + ","
               + "relativePath=" + relativePath
               + "}";
    }
}
