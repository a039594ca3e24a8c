package com.galvemex.encrypted

/** Base exception for all errors related to encrypted data storage.*/
public sealed class EncryptedDataException(message: String, cause: Throwable? = null) :
    Exception(message, cause)
