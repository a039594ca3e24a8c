/*
 * Immutable value pairing a directory name with its relative path. equals and hashCode both use
 * the two strings, so equal pairs hash alike and work as keys in hash-based collections.
 */
package com.galvemex.mobileapps.platformabstraction;

public final class Directory {
    final String name;
    final String relativePath;

    /**
     * Constructs a Directory instance.
     * @param name The name of the directory.
     * @param relativePath The relative path of the directory.
     */
    public Directory(String name, String relativePath) {
        this.name = name;
        this.relativePath = relativePath;
    }
    public String getName() { return name; }
    public String getRelativePath() { return relativePath; }
    
    @Override
    public boolean equals(Object anObject) {
         if (!(anObject instanceof Directory)) {
            return false;
        }
        Directory other = (Directory)anObject;
        // Both fields are dereferenced here and in hashCode, so a Directory built with a null name
        // or path throws NullPointerException. A null argument, by contrast, fails instanceof and
        // returns false.
        return this.name.equals(other.name) && this.relativePath.equals(other.relativePath);
    }
    
    @Override
    public int hashCode() {
        // For name "a" (hash 97) and path "b" (hash 98): h = 31*17+97 = 624, then 31*624+98 =
        // 19442.
        int h = 17;
        h = 31 * h + name.hashCode();
        h = 31 * h + relativePath.hashCode();
        return h;
    }
    
    
    @Override
    public String toString() {
        return "Directory" + "{" + "name=" + name + "," + "relativePath=" + relativePath + "}";
    }
}
