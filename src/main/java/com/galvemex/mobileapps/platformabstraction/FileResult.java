/*
 * Bundles file contents with an ErrorCode, as EmbeddedContentsProvider.getFileContents returns;
 * both are stored as given, so one result holds contents and error together.
 */
package com.galvemex.mobileapps.platformabstraction;

public final class FileResult {
    final String contents;
    final ErrorCode error;

    public FileResult(String contents, ErrorCode error) {
        this.contents = contents;
        this.error = error;
    }

    public String getContents() {
        return contents;
    }

    public ErrorCode getError() {
        return error;
    }

    @Override
    public String toString() {
        return "FileResult{"
               + "contents=" + contents + ","
               + "error=" + error
               + "}";
    }
}
