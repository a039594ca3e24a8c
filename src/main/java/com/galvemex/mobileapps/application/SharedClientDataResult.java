/*
 * Wraps the outcome of reading shared client data as an error code plus the data. The constructor
 * accepts any combination, including null data, so this class alone does not guarantee that data
 * is present.
 */
package com.galvemex.mobileapps.application;

/**
 * Result of reading the shared client data, with an error code
 *
 */
final public class SharedClientDataResult {
    public SharedClientDataResult(final SharedClientDataErrorCode errorCode, final SharedClientData data) {
        this.errorCode = errorCode;
        this.data = data;
    }
    
    public SharedClientDataErrorCode getErrorCode() {
        return errorCode;
    }
    
    public SharedClientData getData() {
        return data;
    }
    
    @Override
    public String toString() {
        return "SharedClientDataResult{" +
               "errorCode=" + errorCode +
               ",data=" + data + "}";
    }
    
    final SharedClientDataErrorCode errorCode;
    final SharedClientData data;
}
