package com.galvemex.encrypted

/** Represents a permanent data loss scenario. The data cannot be recovered. */
public class UnrecoverableDataException(cause: Throwable) :
    EncryptedDataException("The data is unrecoverable due to corruption or tampering.", cause)
