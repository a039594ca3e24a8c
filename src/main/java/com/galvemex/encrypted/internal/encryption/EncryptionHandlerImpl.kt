package com.galvemex.encrypted.internal.encryption

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.galvemex.encrypted.EncryptedDataException
import com.galvemex.encrypted.EncryptionException
import com.galvemex.encrypted.Logger
import com.galvemex.encrypted.TemporaryException
import com.galvemex.encrypted.UnrecoverableDataException
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import javax.crypto.AEADBadTagException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 *  Implementation of the [EncryptionHandler] interface using AES-GCM with hardware-backed key storage.
 *
 * Architecture Overview:
 * - Uses Android KeyStore for secure key persistence and hardware-backed encryption.
 * - Employs AES-GCM (Galois/Counter Mode) for authenticated encryption providing both confidentiality
 *   and integrity protection.
 * - Features built-in device binding through KeyStore - encrypted data cannot be decrypted on different
 *   devices even if the encrypted data is somehow transferred.
 * - Implements thread-safe key management through synchronized key creation and caching.
 * - Leverages hardware security module (where available) for cryptographic operations.
 *
 * Security features:
 * - Hardware-backed key storage when available.
 * - Built-in protection against tampering through GCM authentication.
 * - Automatic device binding without need for additional security measures.
 * - Protection against key extraction through KeyStore implementation.
 *
 * Flow:
 * 1. Checks cached key (fast path) → 2. Verifies KeyStore entry (medium path) →
 * 3. Creates new AES key if needed (slow path) → 4. Cipher provides the IV →
 * 5. Performs encryption/decryption operation → 6. Returns combined IV+encrypted data.
 *
 * Thread Safety:
 * - Implements double-checked locking pattern for thread-safe key creation.
 * - Uses volatile field for cached key to ensure visibility across threads.
 */
internal class EncryptionHandlerImpl(
    private val logger: Logger,
) : EncryptionHandler {
    // Cached secret key for better performance
    @Volatile
    private var cachedKey: SecretKey? = null

    /**
     * Any Exception is logged and returned as a failure mapped by convertToInternal. Errors still
     * propagate.
     */
    override fun encrypt(plainText: String): Result<String> {
        return try {
            Result.success(encryptValue(plainText))
        } catch (e: Exception) {
            logException(e)
            Result.failure(convertToInternal(e))
        }
    }

    /**
     * A wrong key or altered text fails the GCM tag check in doFinal and comes back as
     * EncryptionException.
     */
    override fun decrypt(encryptedText: String): Result<String> {
        return try {
            Result.success(decryptValue(encryptedText))
        } catch (e: Exception) {
            logException(e)
            Result.failure(convertToInternal(e))
        }
    }

    /**
     * Every failure, including Errors, is only logged, so callers get no signal about whether the
     * entry was removed.
     */
    override fun deleteKeyStoreEntry() {
        @Suppress("TooGenericExceptionCaught")
        try {
            val keyStore =
                KeyStore.getInstance(ANDROID_KEY_STORE).apply {
                    // AndroidKeyStore must be loaded with null before any entry is read or
                    // deleted.
                    load(null)
                }
            synchronized(this) {
                keyStore.deleteEntry(KEY_ALIAS)
                cachedKey = null
            }
        } catch (e: Throwable) {
            logger.logError("Could not delete key", e)
        }
    }

    private fun encryptValue(plainText: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is passed, so the cipher supplies one, and it is read back through cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        // The output is the ciphertext followed by the 16-byte GCM tag.
        val encryptedBytes = cipher.doFinal(plainText.toByteArray())
        // The layout is IV then ciphertext. For example, "abc" gives 12 + 3 + 16 = 31 bytes, which
        // is 44 Base64 chars. NO_WRAP keeps it on one line, matching decryptValue.
        return Base64.encodeToString(
            ByteBuffer.allocate(cipher.iv.size + encryptedBytes.size)
                .put(cipher.iv)
                .put(encryptedBytes)
                .array(),
            Base64.NO_WRAP,
        )
    }

    private fun decryptValue(encryptedText: String): String {
        val decoded = Base64.decode(encryptedText, Base64.NO_WRAP)
        // Rejects input that holds nothing beyond an IV, before any cipher work.
        require(decoded.size > IV_SIZE) { "Invalid encrypted data" }
        // IV_SIZE must equal the IV length encryptValue writes, or every stored value fails to
        // decrypt.
        val iv = decoded.copyOfRange(0, IV_SIZE)
        val encrypted = decoded.copyOfRange(IV_SIZE, decoded.size)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            getOrCreateKey(),
            GCMParameterSpec(AUTH_TAG_SIZE, iv),
        )
        val decryptedBytes = cipher.doFinal(encrypted)
        return String(decryptedBytes)
    }

    internal fun getOrCreateKey(): SecretKey {
        // This is double-checked locking. The unsynchronized read is the fast path, and the second
        // check stops two threads from both generating a key.
        return cachedKey ?: synchronized(this) {
            cachedKey ?: run {
                val keyStore =
                    KeyStore.getInstance(ANDROID_KEY_STORE).apply {
                        load(null)
                    }

                // generateKey persists the key under KEY_ALIAS, so later instances load it instead
                // of creating one. A new key cannot decrypt earlier values.
                if (!keyStore.containsAlias(KEY_ALIAS)) {
                    val key = generateKey()
                    cachedKey = key
                    key
                } else {
                    val key = keyStore.getKey(KEY_ALIAS, null) as SecretKey
                    cachedKey = key
                    key
                }
            }
        }
    }

    /**
     * The key exists only inside AndroidKeyStore. It is usable without user authentication and
     * survives biometric enrollment.
     */
    private fun generateKey(): SecretKey {
        val keySpec =
            KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(BLOCK_MODE)
                .setEncryptionPaddings(PADDING)
                .setRandomizedEncryptionRequired(false)
                .setKeySize(KEY_SIZE)
                .setUserAuthenticationRequired(false)
                .setInvalidatedByBiometricEnrollment(false)
                .build()

        return KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            ANDROID_KEY_STORE,
        ).apply {
            init(keySpec)
        }.generateKey()
    }

    private fun convertToInternal(exception: Exception): EncryptedDataException {
        // Bad data or tag maps to EncryptionException, and key or algorithm problems map to
        // UnrecoverableDataException. Everything else, including KeyStoreException and
        // IllegalArgumentException, maps to TemporaryException.
        return when (exception) {
            is AEADBadTagException,
            is BadPaddingException,
            is IllegalBlockSizeException,
            is IllegalStateException,
            -> EncryptionException(exception)

            is UnrecoverableKeyException,
            is InvalidAlgorithmParameterException,
            is NoSuchAlgorithmException,
            is NoSuchPaddingException,
            -> UnrecoverableDataException(exception)

            else -> TemporaryException(exception)
        }
    }

    /**
     * Logs exceptions with specific context for different failure scenarios.
     *
     * This helps distinguish between different types of errors:
     * - Algorithm or padding issues (configuration problems)
     * - Key-related issues (keystore problems)
     * - Cipher state problems (implementation issues)
     * - Data format issues (corrupted input)
     */
    private fun logException(e: Exception) {
        // Branch order matters. AEADBadTagException extends BadPaddingException and
        // IllegalStateException extends RuntimeException, so the subclasses must come first.
        val message =
            when (e) {
                is NoSuchAlgorithmException -> "Algorithm not available"
                is NoSuchPaddingException -> "Padding scheme not available"
                is UnrecoverableKeyException -> "Key cannot be recovered"
                is InvalidAlgorithmParameterException -> "Invalid algorithm parameters"
                is AEADBadTagException -> "Authentication tag mismatch"
                is BadPaddingException -> "Bad padding in encryption/decryption"
                is IllegalStateException -> "Cipher is in an illegal state"
                is IllegalBlockSizeException -> "Illegal block size in encryption"
                is KeyStoreException -> "KeyStore error"
                is RuntimeException -> "Size in ByteArray is negative"
                else -> "Encryption/Decryption error"
            }
        logger.logError(message = message, throwable = e)
    }

    private companion object {
        const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        const val BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM
        const val PADDING = KeyProperties.ENCRYPTION_PADDING_NONE
        /**
         * This resolves to AES/GCM/NoPadding, since GCM needs no padding.
         */
        const val TRANSFORMATION = "$ALGORITHM/$BLOCK_MODE/$PADDING"
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        /**
         * Changing the alias leaves the old key unused, so previously stored values can no longer
         * be decrypted.
         */
        const val KEY_ALIAS = "encrypted_data_alias"
        const val IV_SIZE = 12 // Initialization Vector size for GCM
        /**
         * In bits, as GCMParameterSpec expects, giving a 16-byte tag.
         */
        const val AUTH_TAG_SIZE = 128
        /**
         * AES-256, in bits.
         */
        const val KEY_SIZE = 256
    }
}
