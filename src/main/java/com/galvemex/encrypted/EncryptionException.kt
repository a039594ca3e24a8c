package com.galvemex.encrypted

/** Represents errors that occurred during encryption or decryption. */
public class EncryptionException(cause: Throwable) :
    EncryptedDataException("An error occurred during encryption or decryption.", cause)
