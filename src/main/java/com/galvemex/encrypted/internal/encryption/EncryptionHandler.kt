/*
 * Contract for encrypting and decrypting strings as Result values, and deleting the key-store
 * entry.
 */
package com.galvemex.encrypted.internal.encryption

internal interface EncryptionHandler {
    fun encrypt(plainText: String): Result<String>
    fun decrypt(encryptedText: String): Result<String>
    fun deleteKeyStoreEntry()
}
