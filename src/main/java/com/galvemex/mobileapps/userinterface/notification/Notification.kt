package com.galvemex.mobileapps.userinterface.notification

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage

/**
 * Only the factories construct this class. They return null instead of throwing when responseType
 * cannot be determined.
 */
class Notification private constructor(
    private val properties: Map<String, String>
) {
    // The response type is mandatory; construction fails if it cannot be determined.
    val responseType: ResponseType = properties["responseType"].toResponseType()!!

    // null default values are good enough for custom properties
    private val optionalProperties: Map<String, String?> by lazy { properties.withDefault { null } }

    // Not all of these properties are set depending on the response type. Therefore, treat
    // them as nullable values.
    val historyId: String? by optionalProperties
    /**
     * Each delegate reads the key equal to the property name, e.g. "responseId". withDefault turns
     * a missing key into null instead of NoSuchElementException.
     */
    val responseId: String? by optionalProperties
    val contentTitle: String? by optionalProperties
    val contentBody: String? by optionalProperties
    val mediaUri: String? by optionalProperties
    val mediaType: String? by optionalProperties
    val actionValue: String? by optionalProperties

    /**
     * Converts this object to an Android Bundle.
     * @return The created Android Bundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        for ((key, value) in properties) {
            // Copies every property, including unknown keys, so fromBundle(toBundle()) rebuilds
            // the same map.
            result.putString(key, value)
        }
        return result
    }

    companion object {

        /**
         * Creates an object of this class from the specified Firebase RemoteMessage. If the
         * conversion fails, `null` will be returned.
         * @param remoteMessage The Firebase RemoteMessage to be transformed.
         * @return The created object upon success, otherwise `null`.
         */
        fun fromRemoteMessage(remoteMessage: RemoteMessage): Notification? {
            return try {
                Notification(remoteMessage.data)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Creates an object of this class from the specified launch intent. If the conversion
         * fails, `null` will be returned.
         * @param intent The launch intent to be transformed.
         * @return The created object upon success, otherwise `null`.
         */
        fun fromLaunchIntent(intent: Intent): Notification? {
            // An intent without extras yields null.
            val extras = intent.extras
            return if (extras != null) fromBundle(extras) else null
        }

        /**
         * Creates an object of this class from the specified Android Bundle. If the conversion
         * fails, `null` will be returned.
         * @param bundle The Android Bundle to be transformed.
         * @return The created object upon success, otherwise `null`.
         */
        fun fromBundle(bundle: Bundle): Notification? {
            return try {
                // Non-String entries are dropped, so a responseType stored as another type fails
                // construction.
                Notification(bundle.strings)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * A key/value Map of this Android Bundle's String entries. Entries whose value is
         * not a non-null String are skipped.
         */
        private val Bundle.strings: Map<String, String>
            get() = keySet()
                .mapNotNull { key -> getString(key)?.let { value -> key to value } }
                .toMap()
    }
}
