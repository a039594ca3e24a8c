package com.galvemex.platformabstraction.embeddedcontents;

/**
 * Value type compared by name and relative path. Both must be non-null, because equals and
 * hashCode dereference them.
 */
public final class Directory {
  final String mName;
  final String mRelativePath;

  public Directory(final String name, final String relativePath) {
    mName = name;
    mRelativePath = relativePath;
  }

  /**
   * Returns the name of this directory.
   * @return The name of this directory.
   */
  public String getName() {
    return mName;
  }

  /**
   * Returns the relative path of this directory starting from the root folder
   * of embedded resources.
   * @return The path of this directory.
   */
  public String getRelativePath() {
    return mRelativePath;
  }

  @Override public boolean equals(final Object obj) {
    if (!(obj instanceof Directory)) return false;
    final Directory o = (Directory) obj;
    return mName.equals(o.mName)
        && mRelativePath.equals(o.mRelativePath);
  }

  @Override public int hashCode() {
    // Combines the same two fields that equals compares, so equal directories hash equally.
    final int P = 31;
    int hashCode = 17;
    hashCode = P * hashCode + mName.hashCode();
    hashCode = P * hashCode + mRelativePath.hashCode();
    return hashCode;
  }

  @Override public String toString() {
    return "Directory{"
         + "mName=" + mName + ","
         + "mRelativePath=" + mRelativePath
         + "}";
  }
}
