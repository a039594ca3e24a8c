/*
 * Result of listing a directory: its files and subdirectories as two separate lists. Both lists
 * are stored and returned as the same ArrayList objects without copying, and toString prints each
 * list through its elements' toString.
 */
package com.galvemex.mobileapps.platformabstraction;

import java.util.ArrayList;

public final class DirectoryListing {
    final ArrayList<File> files;
    final ArrayList<Directory> directories;

    public DirectoryListing(ArrayList<File> files, ArrayList<Directory> directories) {
        this.files = files;
        this.directories = directories;
    }

    public ArrayList<File> getFiles() {
        return files;
    }

    public ArrayList<Directory> getDirectories() {
        return directories;
    }

    @Override
    public String toString() {
        return "DirectoryListing{"
               + "files=" + files + ","
               + "directories=" + directories
               + "}";
    }
}
