/*
 * File access results carried in FileResult alongside the contents.
 */
package com.galvemex.mobileapps.platformabstraction;

public enum ErrorCode {
    NONE,
    FILE_NOT_FOUND,
    FILE_READ_FAILED
}
