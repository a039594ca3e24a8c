package com.galvemex.encrypted

/** Represents a temporary error where retrying the operation may succeed. */
public class TemporaryException(cause: Throwable) :
    EncryptedDataException("A temporary error occurred. Please retry the operation.", cause)
